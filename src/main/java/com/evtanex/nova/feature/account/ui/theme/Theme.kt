/*
 * Theme data for the account screens, each exposed through its own composition local created by
 * themeLocal, which the navigation screens read with current. Only the account screen's data gets
 * a default instance in this file.
 */
package com.evtanex.nova.feature.account.ui.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.*
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.evtanex.nova.R
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.theme.themeLocal

/**
 * Int fields hold drawable resource ids; as a data class it gives value equality and copy for
 * variants of the default.
 */
data class AccountScreenThemeData(
    val backgroundImage: Background, val settingIcon: Int, val logoImage: Int, val likeVideoFolderIcon: Int,
    val viewHistoryFolderIcon: Int, val collectVideoFolderIcon: Int, val shareFolderIcon: Int, val myRechargePlans: Int,
    val businessCoopIcon: Int, val loginTextColor: Color, val loginButtonStyle: ButtonStyle,
    val userNameTextStyle: TextStyle, val appVersionTextStyle: TextStyle,
    /** A Modifier drawing the id card's background (not a drawable). */
    val idCardBackground: Modifier,
)

/**
 * Arguments are positional, so their order must follow the constructor: a white background, then
 * the setting, logo, like, history, favorite, share, applications and business icons, black login
 * text, and default styles. The plain Modifier draws no id-card background.
 */
val defaultAccountScreenThemeData = AccountScreenThemeData(
    Color.White.toBackground(), R.drawable.ic_setting, R.drawable.img_account_logo, R.drawable.ic_my_like,
    R.drawable.ic_history, R.drawable.ic_my_favorite, R.drawable.ic_share, R.drawable.ic_applications,
    R.drawable.ic_business_cooperation, Color.Black, ButtonStyle(), TextStyle(), TextStyle(), Modifier,
)

class AuthScreenThemeData(
    val background: Background, val loginButtonShape: Shape, val shouldDarkStatusIcon: Boolean, val textColor: Color,
    val accountIcon: Int, val passwordIcon: Int, val passwordAgainIcon: Int, val showPasswordIcon: Int, val hidePasswordIcon: Int,
)

class BusinessCoopScreenThemeData(
    val shouldDarkStatusIcon: Boolean, val backgroundImage: Background, val background: Background,
    val buttonShape: Shape, val title: String, val itemSpacing: Dp,
)

class MyVideosScreenThemeData(val backgroundImage: Background)

class SettingScreenThemeData(
    val shouldDarkStatusIcon: Boolean, val backgroundImage: Background, val userIdCard: Int, val idCardButtonStyle: ButtonStyle,
)

class ShareScreenThemeData(
    val ductBrush: Background, val logoTextBrush: Background, val downloadCardBrush: Background,
    val downloadCardBorderColor: Color, val logoImageRes: Int, val logoBgImageRes: Int, val ductImageRes: Int,
    val previewImageRes: Int, val watchImageRes: Int,
)

/**
 * Each local is read by its matching screen; for example, composeSettingScreen reads
 * LocalSettingScreenTheme for its background and its id-card button style.
 */
val LocalAccountScreenTheme = themeLocal<AccountScreenThemeData>()
val LocalAuthScreenTheme = themeLocal<AuthScreenThemeData>()
val LocalBusinessCoopScreenTheme = themeLocal<BusinessCoopScreenThemeData>()
val LocalMyVideosScreenTheme = themeLocal<MyVideosScreenThemeData>()
val LocalSettingScreenTheme = themeLocal<SettingScreenThemeData>()
val LocalShareScreenTheme = themeLocal<ShareScreenThemeData>()
