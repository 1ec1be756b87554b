/*
 * Shows the profile tab from ProfileRepository's state, refreshes that state once on entry, and
 * links each row to an account route. A missing or visitor profile shows the login button instead
 * of a name. Signing in stores a new profile, which redraws this screen.
 */
package com.evtanex.nova.feature.account.ui

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evtanex.nova.BuildConfig
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.data.ProfileRepository
import com.evtanex.nova.feature.account.ui.theme.LocalAccountScreenTheme
import org.koin.compose.koinInject

/** The profile tab: the user (or the login button), the app version, the ID card and the folders. */
@Composable
fun MyProfileScreen(paddingValues: PaddingValues) {
    val theme = LocalAccountScreenTheme.current
    val repository = koinInject<ProfileRepository>()
    val navigationManager = koinInject<NavigationManager>()
    // Uses navController(), so the screen must sit inside the NavHost or the first tap throws.
    val go = { route: String -> navigationManager.navController().navigate(route) }
    // Null until the first refresh or sign-in succeeds.
    val profile by repository.profile.collectAsState()
    // runCatching drops a failed refresh and leaves the last stored profile on screen; keyed on
    // Unit, it runs once each time the screen is entered.
    LaunchedEffect(Unit) { runCatching { repository.refresh() } }

    ScreenBackgroundContainer(theme.backgroundImage) {
        Column(Modifier.padding(paddingValues).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(theme.logoImage), null, Modifier.size(64.dp))
                Spacer(Modifier.width(12.dp))
                // Visitors count as signed out, so a profile with isVisitor true also shows the
                // login button.
                val user = profile?.takeUnless { it.isVisitor }
                if (user == null) PositiveButton(text = "登录", style = theme.loginButtonStyle) { go("/account/signIn") }
                else Text(user.name ?: user.showId, style = theme.userNameTextStyle)
                Spacer(Modifier.weight(1f))
                Image(painterResource(theme.settingIcon), "设置", Modifier.size(32.dp).clickable { go("/account/setting") })
            }
            // Tapping the version opens the "/develop" route.
            Text("版本 ${BuildConfig.VERSION_NAME}", Modifier.clickable { go("/develop") }, style = theme.appVersionTextStyle)
            // The ID stays empty until a profile arrives; tapping the card opens settings.
            Text(
                "身份卡  ID ${profile?.showId.orEmpty()}",
                Modifier.fillMaxWidth().then(theme.idCardBackground).clickable { go("/account/setting") }.padding(16.dp),
                style = theme.userNameTextStyle,
            )
            // The three video folders share one route and differ only in the kind parameter.
            listOf(
                Triple(theme.likeVideoFolderIcon, "我的喜欢", "/account/myvideos?kind=liked"),
                Triple(theme.viewHistoryFolderIcon, "观看历史", "/account/myvideos?kind=history"),
                Triple(theme.collectVideoFolderIcon, "我的收藏", "/account/myvideos?kind=favourite"),
                Triple(theme.shareFolderIcon, "分享", "/account/share"),
                Triple(theme.myRechargePlans, "应用", "/account/apps"),
                Triple(theme.businessCoopIcon, "商务合作", "/account/business"),
            ).forEach { (icon, name, route) ->
                Row(Modifier.fillMaxWidth().clickable { go(route) }, verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(icon), null, Modifier.size(28.dp))
                    Text(name, Modifier.padding(start = 12.dp), style = theme.userNameTextStyle)
                }
            }
        }
    }
}
