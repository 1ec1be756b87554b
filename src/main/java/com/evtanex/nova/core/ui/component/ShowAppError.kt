/*
 * Shows a failure in a dialog that either the button or an outside tap closes.
 */
package com.evtanex.nova.core.ui.component

import androidx.compose.material.*
import androidx.compose.runtime.*

/** A dialog with the failure's message, until dismissed. */
@Composable
fun ShowAppError(error: Throwable) {
    // Keyed on the error, so a new failure opens the dialog again after the last one was
    // dismissed.
    var shown by remember(error) { mutableStateOf(true) }
    if (shown) AlertDialog(
        onDismissRequest = { shown = false },
        confirmButton = { TextButton({ shown = false }) { Text("确定") } },
        text = { Text(error.message ?: error.toString()) },
    )
}
