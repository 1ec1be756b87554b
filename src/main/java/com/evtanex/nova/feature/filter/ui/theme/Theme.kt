/*
 * Style values for the filter screen, read through LocalFilterScreenTheme; FilterScreen wraps
 * positiveButtonBackground in Background.Brush to style its confirm button.
 */
package com.evtanex.nova.feature.filter.ui.theme

import androidx.compose.ui.graphics.*
import com.evtanex.nova.core.ui.component.Background
import com.evtanex.nova.core.ui.theme.themeLocal

class FilterScreenThemeData(
    val backgroundImage: Background, val titleBackgroundImage: Background, val titleTextColor: Color,
    val positiveButtonBackground: Brush, val positiveButtonTextColor: Color, val positiveButtonShape: Shape,
)

val LocalFilterScreenTheme = themeLocal<FilterScreenThemeData>()
