/*
 * Cover and screen styles for novels, read through LocalNovelCoverStyle and LocalNovelScreenTheme.
 */
package com.evtanex.nova.feature.novel.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.*
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.evtanex.nova.core.ui.component.ButtonStyle
import com.evtanex.nova.core.ui.theme.*

class NovelCoverStyle(val titleTextStyle: TextStyle, val authorTextStyle: TextStyle, val shape: Shape)

data class NovelScreenThemeData(val bigButtonShape: Shape, val gradient: Brush, val button: ButtonStyle, val secondaryButton: ButtonStyle)

/**
 * The light theme: 99.dp corners give a pill shape to any button under 198.dp tall, a vertical
 * lsavRed gradient, and default button styles.
 */
val lightNovelScreenTheme =
    NovelScreenThemeData(RoundedCornerShape(99.dp), Brush.verticalGradient(Gradients.lsavRed), ButtonStyle(), ButtonStyle())

val LocalNovelCoverStyle = themeLocal<NovelCoverStyle>()
val LocalNovelScreenTheme = themeLocal<NovelScreenThemeData>()
