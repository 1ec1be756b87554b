package com.evtanex.nova.core.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
