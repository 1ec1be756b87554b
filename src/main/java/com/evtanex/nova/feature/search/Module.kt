/*
 * Registers SearchViewModel; the caller supplies the keyword as a parameter when requesting it.
 */
package com.evtanex.nova.feature.search

import com.evtanex.nova.feature.search.ui.SearchViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val searchModule = module { viewModel { (keyword: String) -> SearchViewModel(get(), keyword) } }
