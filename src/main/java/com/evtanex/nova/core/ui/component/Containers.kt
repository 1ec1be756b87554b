/*
 * Holds theme locals for a debuggable flag and the update dialog's background image, plus two
 * container helpers. Both locals throw if read without a provider.
 */
package com.evtanex.nova.core.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtanex.nova.core.ui.theme.themeLocal

data class Debuggable(val value: Boolean)
val LocalDebuggable = themeLocal<Debuggable>()

class UpdateDialogStyleData(@DrawableRes val backgroundImage: Int)
val LocalUpdateDialogStyle = themeLocal<UpdateDialogStyleData>()

/**
 * Fills all available space and paints the background under the content.
 */
@Composable
fun ScreenBackgroundContainer(background: Background, content: @Composable () -> Unit) =
    Box(Modifier.fillMaxSize().background(background)) { content() }

/** System bars are not themed here; only runs [content]. */
@Composable
fun CMSSystemBarColors(content: @Composable () -> Unit) = content()
