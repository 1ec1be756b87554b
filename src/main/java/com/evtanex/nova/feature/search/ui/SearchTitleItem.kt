/*
 * Draws a fixed heading above the recommended-search section.
 */
package com.evtanex.nova.feature.search.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SearchTitleItem() {
    // The h6 style comes from the current MaterialTheme, and the 8dp start inset matches
    // SearchHistoryItem's horizontal inset.
    Text(
        text = "推荐搜索",
        modifier = Modifier.padding(start = 8.dp),
        style = MaterialTheme.typography.h6
    )
}
