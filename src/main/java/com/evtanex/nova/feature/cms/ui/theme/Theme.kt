/*
 * Look of the CMS screen; CMSHead reads it through LocalCMSScreenThemeData for its logo and its
 * search and filter icons.
 */
package com.evtanex.nova.feature.cms.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.*
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.theme.themeLocal

/**
 * Only one banner type is defined, so topBannerType can only be Type2.
 */
enum class CMSTopBannerType { Type2 }

class CMSScreenThemeData(
    val backgroundImage: Background, val logoImage: Int, val filterIcon: Int, val searchIcon: Int,
    val openModuleItemTint: Color, val gridItemTitle: Brush, val titleTextColor: Color, val topBannerType: CMSTopBannerType,
    val topBannerContentPadding: PaddingValues, val defaultPositiveButtonStyle: ButtonStyle,
    val defaultNegativeButtonStyle: ButtonStyle, val gradient: Brush,
)

val LocalCMSScreenThemeData = themeLocal<CMSScreenThemeData>()
