package com.evtanex.nova.feature.game.ui

import androidx.paging.*
import com.evtanex.nova.feature.game.domain.*
import com.evtanex.nova.feature.game.domain.entity.Game

/**
 * Games by pages of params.loadSize; the key is the count of games loaded before, so the first load
 * (three pages of 30) is followed by page 4 of 30.
 */
class GamePageDataSource(
    private val getGameListUseCase: GetGameListUseCase,
    private val query: GameQuery,
) : PagingSource<Int, Game>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Game> = try {
        val offset = params.key ?: 0
        val games = getGameListUseCase(query, offset / params.loadSize + 1, params.loadSize)
        LoadResult.Page(games, null, if (games.size == params.loadSize) offset + games.size else null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, Game>): Int? = null
}
