/*
 * Adapts a per-game span rule to the index-based span callback of a lazy grid, passing the span
 * scope through unchanged.
 */
package com.evtanex.nova.feature.game.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.evtanex.nova.feature.game.domain.entity.Game

/**
 * 网格 span lambda
 */
class GameProviderGridSpanLambda(
    private val gameSpanBy: (LazyGridItemSpanScope, Game) -> GridItemSpan,
    private val gameList: List<Game>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The index must fall within gameList's bounds, or the lookup throws.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        gameSpanBy(scope, gameList[index])
}
