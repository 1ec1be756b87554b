package com.evtanex.nova

import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.data.Api
import com.evtanex.nova.data.ProfileRepository
import com.evtanex.nova.data.baseUrl
import com.evtanex.nova.domain.usecase.CopyTextToClipboardUseCase
import com.evtanex.nova.domain.usecase.GetPersonalProfileUseCase
import com.evtanex.nova.domain.usecase.RefreshPersonalProfileUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val appModule = module {
    single { Api { androidContext().baseUrl() } }
    singleOf(::NavigationManager)
    singleOf(::ProfileRepository)
    factory { GetPersonalProfileUseCase(get()) }
    factory { RefreshPersonalProfileUseCase(get()) }
    factory { CopyTextToClipboardUseCase(androidContext()) }
    viewModelOf(::MainViewModel)
}
