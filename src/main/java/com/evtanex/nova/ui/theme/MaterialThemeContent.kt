/*
 * Builds a Material theme from a light palette with Accents.lsavRed as primary and the app
 * typography, then nests the app-bar theme layer inside it.
 */
package com.evtanex.nova.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import com.evtanex.nova.core.ui.theme.Accents
import com.evtanex.nova.core.ui.theme.appTypography

@Composable
fun MaterialThemeContent(debuggable: Boolean, content: @Composable () -> Unit) {
    val colors = lightColors(primary = Accents.lsavRed)
    MaterialTheme(colors = colors, typography = appTypography()) {
        // Called inside MaterialTheme so the app-bar layer and content read these colors and
        // typography.
        AppBarThemeContent(debuggable, content)
    }
}
