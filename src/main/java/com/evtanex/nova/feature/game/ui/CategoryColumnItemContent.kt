/*
 * Draws one category row, marked selected when it equals the current category; a click tells the
 * view model to switch category, scroll to the top and reset the scroll offset.
 */
package com.evtanex.nova.feature.game.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 类别列表项内容
 */
class CategoryColumnItemContent(
    private val items: List<GameCategory>,
    private val currentCategory: GameCategory,
    private val viewModel: GameViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val category = items[index]
        // Kotlin == calls equals, so selection follows category equality rather than identity.
        val selected = category == currentCategory
        GameCategoryItem(
            category = category,
            isSelected = selected,
            onClick = {
                viewModel.setCategory(category)
                viewModel.setTriggerScrollToTop(true)
                viewModel.clearAccumulatedScrollOffset()
            }
        )
    }
}
