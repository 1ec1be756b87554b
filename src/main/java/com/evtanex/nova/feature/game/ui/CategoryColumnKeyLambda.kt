/*
 * Turns a list index into an item key by applying keyOf to that category.
 */
package com.evtanex.nova.feature.game.ui

/**
 * 类别列表的 key lambda
 */
class CategoryColumnKeyLambda(
    private val keyOf: (GameCategory) -> Any,
    private val items: List<GameCategory>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}
