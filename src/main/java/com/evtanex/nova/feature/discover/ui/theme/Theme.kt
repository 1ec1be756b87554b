/*
 * Style values for the discover feature, reached in composition through
 * LocalDiscoverTheme.current. DiscoverScreen reads only two of them: background for its container
 * and videoTabTextColor for the tab row content. None of the constructor values has a default, so
 * every field must be supplied.
 */
package com.evtanex.nova.feature.discover.ui.theme

import androidx.compose.ui.graphics.*
import androidx.compose.ui.text.TextStyle
import com.evtanex.nova.core.ui.component.Background
import com.evtanex.nova.core.ui.theme.themeLocal

class DiscoverThemeData(
    val background: Background, val videoTabTextColor: Color, val spiralSmoothScrollerTextColor: Color,
    val spiralSmoothScrollerIndicatorBackground: Brush, val spiralSmoothScrollerIndicatorTextColor: Color,
    val deleteCategoryDropDown: Color, val deleteCategoryTitleTextStyle: TextStyle, val deleteCategorySubTitleTextStyle: TextStyle,
    val deleteCategoryItemTextColor: Color, val deleteCategoryShape: Shape, val deleteCategoryItemShape: Shape,
    val deleteCategoryItemBackgroundColor: Color, val deleteCategoryConfirmButtonTextColor: Color,
    val deleteCategoryCancelButtonTextColor: Color,
)

val LocalDiscoverTheme = themeLocal<DiscoverThemeData>()
