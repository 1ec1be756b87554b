/*
 * Koin module that lets screens obtain CMSScreenViewModel, with its Api and Context resolved from
 * the container.
 */
package com.evtanex.nova.feature.cms

import com.evtanex.nova.feature.cms.ui.CMSScreenViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val cmsModule = module {
    viewModelOf(::CMSScreenViewModel)
}
