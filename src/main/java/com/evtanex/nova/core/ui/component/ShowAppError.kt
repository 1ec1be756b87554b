package com.evtanex.nova.core.ui.component

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** A dialog with the failure's message, until dismissed. */
@Composable
fun ShowAppError(error: Throwable) {
    var shown by remember(error) { mutableStateOf(true) }
    if (shown) AlertDialog(
        onDismissRequest = { shown = false },
        confirmButton = { TextButton({ shown = false }) { Text("确定") } },
        text = { Text(error.message ?: error.toString()) },
    )
}
