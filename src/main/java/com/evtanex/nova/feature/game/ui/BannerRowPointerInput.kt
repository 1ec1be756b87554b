/*
 * Watches pointer events in the Initial pass, before child elements see them, and flips the shared
 * Boolean each time the first pointer is lifted.
 */
package com.evtanex.nova.feature.game.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

/**
 * Banner row 指针输入挂起函数：抬起时切换翻页状态，事件已被消费时结束
 */
suspend fun AwaitPointerEventScope.bannerRowPointerInput(executeChangePage: MutableState<Boolean>) {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val change = event.changes.firstOrNull()!!
        // Once the event has been consumed, the function returns, so later releases no longer
        // toggle the flag.
        if (change.isConsumed) break
        if (change.changedToDownIgnoreConsumed()) {
            // Press - do nothing
        } else if (change.changedToUpIgnoreConsumed()) {
            executeChangePage.value = !executeChangePage.value
        }
    }
}
