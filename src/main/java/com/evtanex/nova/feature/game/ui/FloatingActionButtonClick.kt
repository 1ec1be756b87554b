/*
 * Each click launches a coroutine that clears the accumulated scroll offset and then requests a
 * scroll to the top.
 */
package com.evtanex.nova.feature.game.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * FAB 点击处理：清除累计滚动偏移并回到顶部
 */
class FloatingActionButtonClick(
    private val scope: CoroutineScope,
    private val viewModel: GameViewModel
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            viewModel.clearAccumulatedScrollOffset()
            viewModel.setTriggerScrollToTop(true)
        }
    }
}
