/*
 * Shows the search history block with fixed spacing, leaving the history content itself to
 * SearchHistory.
 */
package com.evtanex.nova.feature.search.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SearchHistoryItem() {
    // The padding comes before fillMaxWidth, so the history spans the parent width minus 16dp and
    // keeps 32dp of space below.
    SearchHistory(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .padding(bottom = 32.dp)
            .fillMaxWidth()
    )
}
