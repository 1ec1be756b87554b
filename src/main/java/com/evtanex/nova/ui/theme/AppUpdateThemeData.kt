/*
 * Pairs a positive and a negative button style and passes them down the composition tree through a
 * composition local.
 */
package com.evtanex.nova.ui.theme

import androidx.compose.runtime.compositionLocalOf
import com.evtanex.nova.core.ui.component.ButtonStyle

class AppUpdateThemeData(
    val positiveButtonStyle: ButtonStyle,
    val negativeButtonStyle: ButtonStyle
)

val LocalAppUpdateThemeData =
    compositionLocalOf {
        /**
         * Without an enclosing provider, readers get this value, where both buttons use
         * ButtonStyle's default arguments.
         */
        AppUpdateThemeData(
            ButtonStyle(),
            ButtonStyle()
        )
    }
