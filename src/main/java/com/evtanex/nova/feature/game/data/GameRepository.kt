/*
 * Talks to the game endpoints through Api. games() returns one page straight to the caller, while
 * each refresh method stores its answer in a public state flow that the use cases expose. A call
 * that throws leaves that flow's previous value in place.
 */
package com.evtanex.nova.feature.game.data

import com.evtanex.nova.data.Api
import com.evtanex.nova.feature.game.data.json.GetGameHallResponse
import com.evtanex.nova.feature.game.domain.GameQuery
import com.evtanex.nova.feature.game.domain.entity.*
import kotlinx.coroutines.flow.MutableStateFlow

/** The game backend; each last answer is kept in a state flow. */
class GameRepository(private val api: Api) {
    /**
     * Only the enabled flag of the status answer is kept.
     */
    private class Status(val enabled: Boolean)

    val games = MutableStateFlow<List<Game>>(emptyList())
    val hall = MutableStateFlow<GetGameHallResponse?>(null)
    val balance = MutableStateFlow<GameBalance?>(null)
    val platforms = MutableStateFlow<List<GamePlatform>?>(null)
    val enabled = MutableStateFlow<Boolean?>(null)
    val marqueeBanner = MutableStateFlow<MarqueeBanner?>(null)
    private var gamePage = 1

    suspend fun games(query: GameQuery, page: Int, size: Int): List<Game> =
        api.get("games?category=${query.category}&tag_id=${query.tagId}&page=$page&size=$size")

    suspend fun refreshGames(isFirstPage: Boolean) {
        // Page 1 replaces the list and later pages append; after pages 1 and 2, the next call asks
        // for page 3 with size 100. gamePage is set last, so a failed call retries the same page.
        val page = if (isFirstPage) 1 else gamePage + 1
        val list = api.get<List<Game>>("games?page=$page&size=100")
        games.value = if (isFirstPage) list else games.value + list
        gamePage = page
    }

    suspend fun refreshHall() { hall.value = api.fetch<GetGameHallResponse>("game/hall") }
    suspend fun refreshBalance() { balance.value = api.get("game/balance") }
    suspend fun refreshPlatforms() { platforms.value = api.get("game/platforms") }
    suspend fun refreshStatus() { enabled.value = api.get<Status>("game/status").enabled }
    suspend fun refreshMarqueeBanner() { marqueeBanner.value = api.get("game/marquee") }
}
