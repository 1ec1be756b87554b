/*
 * Adds one grid cell per game. A click opens the game only through the view model's user-enabled
 * check, which receives the navigation as a callback.
 */
package com.evtanex.nova.feature.game.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import com.evtanex.nova.feature.game.domain.entity.Game
import com.evtanex.nova.feature.game.domain.entity.GameArgument

/**
 * 游戏网格内容块
 */
class GameProviderGridContents(
    private val gameList: List<Game>,
    private val viewModel: GameViewModel,
    private val onGameClick: (GameArgument) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(gameList) { game ->
            GameCell(
                game = game,
                onItemClick = {
                    viewModel.checkGameUserEnabled { onGameClick(game.toArgument()) }
                }
            )
        }
    }
}
