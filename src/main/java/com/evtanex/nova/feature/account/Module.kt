/*
 * Registers the account feature's settings view model with Koin.
 */
package com.evtanex.nova.feature.account

import com.evtanex.nova.feature.account.ui.SettingViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val accountModule = module {
    viewModelOf(::SettingViewModel)
}
