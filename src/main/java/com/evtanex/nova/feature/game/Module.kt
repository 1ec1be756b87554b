/*
 * Koin wiring for the game feature. A single GameRepository is shared, so every use case and the
 * view model see the same state flows. Use cases are built fresh for each injection, and
 * GameViewModel is scoped as a view model.
 */
package com.evtanex.nova.feature.game

import com.evtanex.nova.feature.game.data.GameRepository
import com.evtanex.nova.feature.game.domain.*
import com.evtanex.nova.feature.game.ui.GameViewModel
import org.koin.core.module.dsl.*
import org.koin.dsl.module

val gameModule = module {
    singleOf(::GameRepository)
    factoryOf(::GetGameListUseCase)
    factoryOf(::RefreshGamesUseCase)
    factoryOf(::GetAllGamesUseCase)
    factoryOf(::RefreshMarqueeBannerUseCase)
    factoryOf(::GetMarqueeBannerUseCase)
    factoryOf(::RefreshGameBalanceUseCase)
    factoryOf(::GetGameBalanceUseCase)
    factoryOf(::RefreshGamePlatformListUseCase)
    factoryOf(::GetGamePlatformListUseCase)
    factoryOf(::RefreshGameUserStatusUseCase)
    factoryOf(::GetGameUserStatusEnableUseCase)
    factoryOf(::RefreshGameHallUseCase)
    factoryOf(::GetGameHallUseCase)
    viewModelOf(::GameViewModel)
}
