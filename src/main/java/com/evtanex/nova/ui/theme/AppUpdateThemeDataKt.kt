@file:JvmName("AppUpdateThemeDataKt")

package com.evtanex.nova.ui.theme

import androidx.compose.runtime.compositionLocalOf
import com.evtanex.nova.core.ui.component.ButtonStyle

val LocalAppUpdateThemeData =
    compositionLocalOf {
        // Fallback when no value is provided: both buttons use default ButtonStyle().
        AppUpdateThemeData(
            ButtonStyle(),
            ButtonStyle()
        )
    }
