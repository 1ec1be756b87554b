/*
 * Wraps the given content in ProvideAppBarThemeData, then passes it and the debuggable flag on to
 * AppBarThemeInner.
 */
package com.evtanex.nova.ui.theme

import androidx.compose.runtime.Composable
import com.evtanex.nova.core.ui.theme.ProvideAppBarThemeData

@Composable
fun AppBarThemeContent(debuggable: Boolean, content: @Composable () -> Unit) {
    ProvideAppBarThemeData {
        AppBarThemeInner(debuggable, content)
    }
}
