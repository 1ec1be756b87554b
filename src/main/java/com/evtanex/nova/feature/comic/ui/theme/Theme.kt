/*
 * Comic styling: cover text styles and shape, screen button styles and gradient, and a list
 * background, each available through its own theme local.
 */
package com.evtanex.nova.feature.comic.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.*
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.theme.*

class ComicCoverStyle(val titleTextStyle: TextStyle, val authorTextStyle: TextStyle, val shape: Shape)

data class ComicScreenThemeData(val bigButtonShape: Shape, val gradient: Brush, val button: ButtonStyle, val secondaryButton: ButtonStyle)

/**
 * Light default with 99 dp rounded corners on the big button, a vertical gradient from
 * Gradients.lsavRed, and default button styles.
 */
val lightComicScreenTheme =
    ComicScreenThemeData(RoundedCornerShape(99.dp), Brush.verticalGradient(Gradients.lsavRed), ButtonStyle(), ButtonStyle())

val LocalComicCoverStyle = themeLocal<ComicCoverStyle>()
val LocalComicScreenTheme = themeLocal<ComicScreenThemeData>()

class ComicListScreenThemeData(val backgroundImage: Background)
val LocalComicListScreenTheme = themeLocal<ComicListScreenThemeData>()
