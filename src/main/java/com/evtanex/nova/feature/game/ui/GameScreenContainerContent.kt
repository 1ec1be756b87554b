/*
 * Places caller-supplied composable content in a column that fills all available space, stacking
 * children from the top and aligning them to the start edge.
 */
package com.evtanex.nova.feature.game.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun GameScreenContainerContent(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier=Modifier.fillMaxSize(),
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The lambda runs with ColumnScope as receiver, so callers can use column-only modifiers
        // such as weight.
        content()
    }
}
