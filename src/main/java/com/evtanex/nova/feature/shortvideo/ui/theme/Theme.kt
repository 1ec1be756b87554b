/*
 * Declares the looks of the short video list, short video player and uploader screens as classes
 * of plain values (background images, colours, drawable resource ids). Each class gets its own
 * composition local, made by themeLocal, which those screens read.
 */
package com.evtanex.nova.feature.shortvideo.ui.theme

import androidx.compose.ui.graphics.Color
import com.evtanex.nova.core.ui.component.Background
import com.evtanex.nova.core.ui.theme.themeLocal

class ShortVideoListScreenThemeData(val backgroundImage: Background)
class ShortVideoPlayerScreenThemeData(val exclusiveText: Color, val liveBackground: Color, val noNetworkIcon: Int)
class UploaderThemeData(val coverBackgroundImage: Background, val defaultCoverImage: Int)

val LocalShortVideoListScreenTheme = themeLocal<ShortVideoListScreenThemeData>()
val LocalShortVideoPlayerScreenTheme = themeLocal<ShortVideoPlayerScreenThemeData>()
val LocalUploaderTheme = themeLocal<UploaderThemeData>()
