/*
 * Holds the search screen's look as plain values: background, tip and placeholder text styles,
 * bottom line brush, cursor colour, keyword placeholder shape and clear icon resource. A
 * themeLocal composition local carries it to the screens that read it.
 */
package com.evtanex.nova.feature.search.ui.theme

import androidx.compose.ui.graphics.*
import androidx.compose.ui.text.TextStyle
import com.evtanex.nova.core.ui.component.Background
import com.evtanex.nova.core.ui.theme.themeLocal

class SearchScreenThemeData(
    val backgroundImage: Background, val tipTextStyle: TextStyle, val placeHolderTextStyle: TextStyle,
    val bottomLineBackground: Brush, val cursor: Color, val keyWordPlaceholderShape: Shape, val clearIcon: Int,
)

val LocalSearchScreenTheme = themeLocal<SearchScreenThemeData>()
