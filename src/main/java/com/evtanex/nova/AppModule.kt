/*
 * Wires the app-wide objects: one shared Api, NavigationManager and ProfileRepository, a fresh use
 * case on each injection, and the main view model.
 */
package com.evtanex.nova

import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.data.*
import com.evtanex.nova.domain.usecase.*
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.*
import org.koin.dsl.module

val appModule = module {
    // The lambda is read on every request, so a changed base_url setting applies without a
    // restart.
    single { Api { androidContext().baseUrl() } }
    singleOf(::NavigationManager)
    singleOf(::ProfileRepository)
    factory { GetPersonalProfileUseCase(get()) }
    factory { RefreshPersonalProfileUseCase(get()) }
    factory { CopyTextToClipboardUseCase(androidContext()) }
    viewModelOf(::MainViewModel)
}
