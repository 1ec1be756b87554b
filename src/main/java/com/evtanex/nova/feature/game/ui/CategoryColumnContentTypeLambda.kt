/*
 * Maps a list index to the content type derived from the category at that index.
 */
package com.evtanex.nova.feature.game.ui

/**
 * 类别列表的 contentType lambda
 */
class CategoryColumnContentTypeLambda(
    private val typeOf: (GameCategory) -> Any?,
    private val items: List<GameCategory>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = typeOf(items[index])
}
