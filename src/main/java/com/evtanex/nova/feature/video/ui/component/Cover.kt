/*
 * Carries the video cover style (where the length and view count go, the view count colour and
 * icon, and the cover shape) in a themeLocal composition local. ProvideVideoCoverStyle builds the
 * style from its arguments and makes it current for its content; VideoCard reads the shape from
 * it.
 */
package com.evtanex.nova.feature.video.ui.component

import androidx.compose.runtime.*
import androidx.compose.ui.graphics.*
import com.evtanex.nova.core.ui.theme.themeLocal

/** Where a cover shows the video length and view count. */
enum class VideoLengthAndViewCountPosition { CoverBottom }

class VideoCoverStyle(
    val videoSortLengthAndViewCountPosition: VideoLengthAndViewCountPosition,
    val videoSortViewCountColor: Color,
    val shape: Shape,
    val videoSortViewCountIcon: Int,
)

val LocalVideoCoverStyle = themeLocal<VideoCoverStyle>()

@Composable
fun ProvideVideoCoverStyle(
    videoSortLengthAndViewCountPosition: VideoLengthAndViewCountPosition,
    videoSortViewCountColor: Color,
    shape: Shape,
    videoSortViewCountIcon: Int,
    content: @Composable () -> Unit,
) = CompositionLocalProvider(
    LocalVideoCoverStyle provides VideoCoverStyle(
        videoSortLengthAndViewCountPosition, videoSortViewCountColor, shape, videoSortViewCountIcon
    ),
    content = content,
)
