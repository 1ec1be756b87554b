/*
 * Declares two looks, each with its own themeLocal composition local. The video list screen's look
 * holds its tab background image. The video screen's look holds text styles, a description brush,
 * padding, shapes, button styles, and resource ids for animations and icons. The short video
 * player reads its go-back and go-next icons from the video screen's data.
 */
package com.evtanex.nova.feature.video.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.*
import androidx.compose.ui.text.TextStyle
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.theme.themeLocal

class VideoListScreenThemeData(val tabBackgroundImage: Background)

class VideoScreenThemeData(
    val videoTitleTextStyle: TextStyle, val descriptionBackground: Brush, val descriptionRelatedContentsPadding: PaddingValues,
    val relatedVideoThumbnailShape: Shape, val episodeTextStyle: TextStyle, val previousButtonStyle: ButtonStyle,
    val nextButtonStyle: ButtonStyle, val videoLikeAnimation: Int, val videoFavoriteAnimation: Int, val shareButtonIcon: Int,
    val videoRouteIcon: Int, val shortVideoGoNextIcon: Int, val shortVideoGoBackIcon: Int,
)

val LocalVideoListScreenTheme = themeLocal<VideoListScreenThemeData>()
val LocalVideoScreenTheme = themeLocal<VideoScreenThemeData>()
