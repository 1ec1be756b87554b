/*
 * Supplies the grid's item key for an index by applying keyOf to the game there.
 */
package com.evtanex.nova.feature.game.ui

import com.evtanex.nova.feature.game.domain.entity.Game

/**
 * 网格 key lambda
 */
class GameProviderGridKeyLambda(
    private val keyOf: (Game) -> Any,
    private val gameList: List<Game>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(gameList[index])
}
