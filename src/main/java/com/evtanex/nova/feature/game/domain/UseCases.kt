/*
 * Use cases over the shared GameRepository. The Get classes hand out its flows, some of them
 * reshaped, and the Refresh classes call the matching refresh, so a Get flow changes only after a
 * refresh. GetGameListUseCase fetches a page directly, with no caching.
 */
package com.evtanex.nova.feature.game.domain

import com.evtanex.nova.feature.game.data.GameRepository as Repo
import com.evtanex.nova.feature.game.domain.entity.Game
import kotlinx.coroutines.flow.*

/** Games of a category type; type -1 selects by tagId. */
data class GameQuery(val category: Int, val tagId: Int)

class GetGameListUseCase(private val r: Repo) {
    suspend operator fun invoke(query: GameQuery, page: Int, size: Int): List<Game> = r.games(query, page, size)
}
class RefreshGamesUseCase(private val r: Repo) { suspend operator fun invoke(isFirstPage: Boolean) = r.refreshGames(isFirstPage) }
/**
 * Typed as Flow, so holders of this result cannot set the list without a cast.
 */
class GetAllGamesUseCase(private val r: Repo) { operator fun invoke(): Flow<List<Game>> = r.games }
class RefreshMarqueeBannerUseCase(private val r: Repo) { suspend operator fun invoke() = r.refreshMarqueeBanner() }
/**
 * filterNotNull means collectors get nothing until the first successful refresh.
 */
class GetMarqueeBannerUseCase(private val r: Repo) { operator fun invoke() = r.marqueeBanner.filterNotNull() }
class RefreshGameBalanceUseCase(private val r: Repo) { suspend operator fun invoke() = r.refreshBalance() }
class GetGameBalanceUseCase(private val r: Repo) { operator fun invoke() = r.balance }
class RefreshGamePlatformListUseCase(private val r: Repo) { suspend operator fun invoke() = r.refreshPlatforms() }
class GetGamePlatformListUseCase(private val r: Repo) { operator fun invoke() = r.platforms }
class RefreshGameUserStatusUseCase(private val r: Repo) { suspend operator fun invoke() = r.refreshStatus() }

/** Emits the current status at once, asking the backend first if it has not answered yet; locked while unknown. */
class GetGameUserStatusEnableUseCase(private val r: Repo) {
    /**
     * onStart runs for each collector, and only while the value is still null. If that request
     * fails, runCatching swallows the error and the collector receives false until a later refresh
     * sets the flag.
     */
    operator fun invoke(): Flow<Boolean> =
        r.enabled.onStart { if (r.enabled.value == null) runCatching { r.refreshStatus() } }.map { it == true }
}
class RefreshGameHallUseCase(private val r: Repo) { suspend operator fun invoke() = r.refreshHall() }

/** The game types the hall lists. */
class GetGameHallUseCase(private val r: Repo) { operator fun invoke(): Flow<List<Int>> = r.hall.map { it?.gameType.orEmpty() } }
