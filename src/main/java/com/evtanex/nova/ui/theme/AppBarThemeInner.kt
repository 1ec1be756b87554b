/*
 * Wraps content in ButtonStylesContent for the given debuggable flag; that call returns a
 * composable function, which is invoked at once.
 */
package com.evtanex.nova.ui.theme

import androidx.compose.runtime.Composable

@Composable
fun AppBarThemeInner(debuggable: Boolean, content: @Composable () -> Unit) = ButtonStylesContent(debuggable, content)()
