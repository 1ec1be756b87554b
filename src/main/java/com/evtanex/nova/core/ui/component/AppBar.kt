/*
 * Draws a one-row top bar. Its back icon and tint come from LocalAppBarTheme, which must be
 * provided above it or reading it throws. The title uses the Material h6 style, and what back does
 * is left to onBack.
 */
package com.evtanex.nova.core.ui.component

import androidx.compose.foundation.layout.*
import androidx.compose.material.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.*
import androidx.compose.ui.res.painterResource
import com.evtanex.nova.core.ui.theme.LocalAppBarTheme

/** A screen's top bar: the theme's back button and a title. */
@Composable
fun AppBar(title: String, onBack: () -> Unit) {
    val theme = LocalAppBarTheme.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(painterResource(theme.backIcon), contentDescription = "返回", tint = theme.backButtonTint)
        }
        Text(title, style = MaterialTheme.typography.h6)
    }
}
