/*
 * Width-to-height ratios for covers: 16:9 (about 1.78) for landscape and 3:4 (0.75) for portrait.
 */
package com.evtanex.nova.feature.video.ui.component

enum class VideoCoverOrientation(val aspectRatio: Float) { Landscape(16f / 9), Portrait(3f / 4) }
