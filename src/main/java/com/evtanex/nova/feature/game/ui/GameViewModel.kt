/*
 * Backs a game page by exposing flows from the get use cases and launching the matching refresh
 * use cases on viewModelScope. The constructor starts the platform, game hall, balance and
 * game-list refreshes, each in its own coroutine. The selected category filters the full game
 * list, and getGameList builds paged data for one category. Refresh flags are set to true before a
 * call and reset in a finally block. An accumulated scroll offset decides whether the floating
 * button shows.
 */
package com.evtanex.nova.feature.game.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.evtanex.nova.core.ui.component.BaseViewModel
import com.evtanex.nova.domain.entity.Profile
import com.evtanex.nova.domain.usecase.CopyTextToClipboardUseCase
import com.evtanex.nova.domain.usecase.GetPersonalProfileUseCase
import com.evtanex.nova.domain.usecase.RefreshPersonalProfileUseCase
import com.evtanex.nova.feature.game.domain.GameQuery
import com.evtanex.nova.feature.game.domain.GetAllGamesUseCase
import com.evtanex.nova.feature.game.domain.GetGameBalanceUseCase
import com.evtanex.nova.feature.game.domain.GetGameHallUseCase
import com.evtanex.nova.feature.game.domain.GetGameListUseCase
import com.evtanex.nova.feature.game.domain.GetGamePlatformListUseCase
import com.evtanex.nova.feature.game.domain.GetGameUserStatusEnableUseCase
import com.evtanex.nova.feature.game.domain.GetMarqueeBannerUseCase
import com.evtanex.nova.feature.game.domain.RefreshGameBalanceUseCase
import com.evtanex.nova.feature.game.domain.RefreshGameHallUseCase
import com.evtanex.nova.feature.game.domain.RefreshGamePlatformListUseCase
import com.evtanex.nova.feature.game.domain.RefreshGameUserStatusUseCase
import com.evtanex.nova.feature.game.domain.RefreshGamesUseCase
import com.evtanex.nova.feature.game.domain.RefreshMarqueeBannerUseCase
import com.evtanex.nova.feature.game.domain.entity.Game
import com.evtanex.nova.feature.game.domain.entity.GameBalance
import com.evtanex.nova.feature.game.domain.entity.GamePlatform
import com.evtanex.nova.feature.game.domain.entity.MarqueeBanner
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class GameViewModel(
    private val getGameListUseCase: GetGameListUseCase,
    private val refreshGamesUseCase: RefreshGamesUseCase,
    private val getAllGamesUseCase: GetAllGamesUseCase,
    private val refreshMarqueeBannerUseCase: RefreshMarqueeBannerUseCase,
    private val getMarqueeBannerUseCase: GetMarqueeBannerUseCase,
    private val refreshPersonalProfileUseCase: RefreshPersonalProfileUseCase,
    private val getPersonalProfileUseCase: GetPersonalProfileUseCase,
    private val refreshGameBalanceUseCase: RefreshGameBalanceUseCase,
    private val getGameBalanceUseCase: GetGameBalanceUseCase,
    private val copyTextToClipboardUseCase: CopyTextToClipboardUseCase,
    private val refreshGamePlatformListUseCase: RefreshGamePlatformListUseCase,
    private val getGamePlatformListUseCase: GetGamePlatformListUseCase,
    private val refreshGameUserStatusUseCase: RefreshGameUserStatusUseCase,
    private val getGameUserStatusEnableUseCase: GetGameUserStatusEnableUseCase,
    private val refreshGameHallUseCase: RefreshGameHallUseCase,
    private val getGameHallUseCase: GetGameHallUseCase
) : BaseViewModel("遊戲頁面VM") {
    /**
     * Holds every GameCategory entry and nothing here writes to it, so the combine below runs
     * again only when the game hall flow emits. Hot is always put first whatever the hall
     * contains. Other categories stay only if the hall contains their type: a hall of [1, 3] keeps
     * just the categories whose type is 1 or 3.
     */
    private val allGameCategory: Flow<List<GameCategory>> =
        MutableStateFlow(GameCategory.values().toList())

    /**
     * 過濾後的遊戲類別
     */
    val filteredGameCategories: Flow<List<GameCategory>> = combine(
        getGameHallUseCase(),
        allGameCategory
    ) { gameHall, allCategories ->
        listOf(GameCategory.Hot) + allCategories.filter { gameHall.contains(it.type) }
    }

    /**
     * The use case is called only on first access, and customerServiceUrl, banners and marquees
     * all map this one shared Flow.
     */
    private val marqueeBanner: Flow<MarqueeBanner> by lazy { getMarqueeBannerUseCase() }
    /**
     * Set to true while refreshAllGame runs, and also writable through setRefreshingGameList.
     */
    private val _isRefreshingGameList: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _isRefreshingBalance: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isRefreshingGameList: Flow<Boolean> = _isRefreshingGameList
    val isRefreshingBalance: StateFlow<Boolean> = _isRefreshingBalance

    private val gameList: Flow<List<Game>> by lazy { getAllGamesUseCase() }
    /**
     * Starts at Hot, so currGameList first filters for Hot until setCategory changes it.
     */
    private val _category: MutableStateFlow<GameCategory> = MutableStateFlow(GameCategory.Hot)
    val category: Flow<GameCategory> = _category
    val currGameList: Flow<List<Game>> = category.combine(gameList) { category, gameList ->
        gameList.filter {
            // A type of -1 matches by tag rather than by game type: a category with type -1 and
            // tagId 7 keeps only games whose tagId is 7.
            if (category.type == -1) {
                it.tagId == category.tagId
            } else {
                it.gameType == category.type
            }
        }
    }

    init {
        // The four refreshes below run concurrently, and init returns without waiting for any of
        // them.
        viewModelScope.launch {
            try {
                // refreshGamePlatforms catches and logs its own exceptions, so failures there are
                // not passed to handleError.
                async { refreshGamePlatforms() }
            } catch (e: Throwable) {
                e.printStackTrace()
                logger.severe(e.message)
            }
        }
        refreshGameHallInfo()
        // The empty callback is only called on success; a failure still reaches handleError inside
        // refreshGameBalance.
        refreshGameBalance { }
        refreshAllGame()
    }

    private fun refreshAllGame() = viewModelScope.launch {
        try {
            // Raised before the call and lowered in finally, so it drops back on success, failure
            // or cancellation.
            _isRefreshingGameList.value = true
            // Requests only the first page.
            refreshGamesUseCase(isFirstPage = true)
        } catch (e: Throwable) {
            e.printStackTrace()
            logger.severe("刷新遊戲列表錯誤(${e.localizedMessage})")
            handleError(e)
        } finally {
            _isRefreshingGameList.value = false
        }
    }

    private val gameUserStatusEnable: Flow<Boolean> by lazy { getGameUserStatusEnableUseCase() }

    fun checkGameUserEnabled(enableAction: () -> Unit) = viewModelScope.launch {
        // Suspends until the status flow emits, then uses just that first value; a false value
        // reports a fixed message through handleError and skips the action.
        if (gameUserStatusEnable.first()) {
            enableAction()
        } else {
            handleError(Throwable("会员已锁定，请联系客服"))
        }
    }


    fun setCategory(category: GameCategory) {
        _category.value = category
    }

    fun setRefreshingGameList(isRefreshing: Boolean) {
        // Writes the same flag that refreshAllGame toggles, so either writer can overwrite the
        // other's value.
        _isRefreshingGameList.value = isRefreshing
    }


    val customerServiceUrl: Flow<String> = marqueeBanner.map { it.customerServiceUrl }

    fun refreshGameBalance(onResult: (Throwable?) -> Unit) = viewModelScope.launch {
        try {
            _isRefreshingBalance.value = true
            refreshGameBalanceUseCase()
            // onResult gets only null here; on failure it is not called and the error goes to
            // handleError instead.
            onResult(null)
        } catch (e: Throwable) {
            e.printStackTrace()
            logger.severe("重新遊戲餘額錯誤(${e.localizedMessage})")
            handleError(e)
        } finally {
            _isRefreshingBalance.value = false
        }
    }

    val gameBalance: Flow<GameBalance?> by lazy { getGameBalanceUseCase() }

    private val profile: Flow<Profile> by lazy { getPersonalProfileUseCase() }
    val isVisitor: Flow<Boolean> = profile.map { it.isVisitor }
    val showId: Flow<String> = profile.map { it.showId }


    /**
     * 複製 showId 到剪貼簿
     */
    fun copyShowId(onResult: (Throwable?) -> Unit) = viewModelScope.launch {
        try {
            // If showId completes without emitting, the fallback is copied; an exception from
            // either call goes to onResult and not to handleError.
            copyTextToClipboardUseCase(showId.firstOrNull() ?: "")
            onResult(null)
        } catch (e: Throwable) {
            onResult(e)
        }
    }

    val platforms: Flow<List<GamePlatform>?> by lazy { getGamePlatformListUseCase() }

    private suspend fun refreshGamePlatforms() {
        try {
            // Every exception is logged and swallowed, so callers never see a failed platform
            // refresh.
            refreshGamePlatformListUseCase()
        } catch (e: Throwable) {
            e.printStackTrace()
            logger.severe(e.message)
        }
    }

    fun refreshMarqueeBanner() = viewModelScope.launch {
        try {
            refreshMarqueeBannerUseCase()
        } catch (e: Throwable) {
            e.printStackTrace()
            logger.severe("刷新遊戲用戶狀態錯誤(${e.localizedMessage})")
        } finally {
            // Runs whether the marquee refresh succeeds or fails, in a separate coroutine that
            // this one does not wait for.
            refreshGameUserStatus()
        }
    }

    private fun refreshGameUserStatus() = viewModelScope.launch {
        try {
            refreshGameUserStatusUseCase()
        } catch (e: Throwable) {
            e.printStackTrace()
            logger.severe("刷新遊戲用戶狀態錯誤(${e.localizedMessage})")
        }
    }

    /**
     * mapNotNull drops emissions whose banner list is null, and marquees below does the same for
     * its list.
     */
    val banners: Flow<List<MarqueeBanner.Banner>> = marqueeBanner.mapNotNull { it.banners }
    val marquees: Flow<List<MarqueeBanner.Marquee>> = marqueeBanner.mapNotNull { it.marquees }
    val id: Flow<String> = profile.map { it.id }

    /**
     * 刷新遊戲大廳資訊
     */
    private fun refreshGameHallInfo() = viewModelScope.launch {
        try {
            // Unlike the platform and user-status refreshes, a failure here is also passed to
            // handleError.
            refreshGameHallUseCase()
        } catch (e: Throwable) {
            e.printStackTrace()
            logger.severe("刷新遊戲大廳資訊錯誤(${e.localizedMessage})")
            handleError(e)
        }
    }


    /**
     * Each call builds a new Pager whose flow is cached in viewModelScope, so repeated calls for
     * the same category create separate caches. Pages hold 30 items, and the factory makes a new
     * GamePageDataSource on each invalidation, querying by the category's type and tagId.
     */
    fun getGameList(category: GameCategory): Flow<PagingData<Game>> {
        return Pager(
            config = PagingConfig(
                pageSize = 30,
            ),
            pagingSourceFactory = {
                GamePageDataSource(
                    getGameListUseCase,
                    GameQuery(
                        category = category.type,
                        tagId = category.tagId
                    )
                )
            }
        ).flow.cachedIn(viewModelScope)
    }

    // 用於追蹤觸發回到頂部的事件
    val triggerScrollToTop = MutableStateFlow<Boolean?>(null)

    /**
     * Passing null clears a pending trigger.
     */
    fun setTriggerScrollToTop(trigger: Boolean?) {
        triggerScrollToTop.value = trigger
    }

    // 用於存儲累積滾動偏移量
    private val _accumulatedScrollOffset = MutableStateFlow(0f)

    fun clearAccumulatedScrollOffset() {
        _accumulatedScrollOffset.value = 0f
    }

    /**
     * Offsets add up, so +30 then -50 gives -20, and since the button is visible when the total is
     * at most 0, it shows again.
     */
    fun increaseAccumulateScrollOffset(offset: Float) {
        _accumulatedScrollOffset.value += offset
    }

    // 懸浮按鈕是否可見的狀態
    val isFloatingButtonVisible: Flow<Boolean> = _accumulatedScrollOffset.map { it <= 0f }
}
