/*
 * Koin module that registers VideoListViewModel as a view model, with its constructor's Api
 * resolved from Koin.
 */
package com.evtanex.nova.feature.video

import com.evtanex.nova.feature.video.ui.VideoListViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val videoModule = module {
    viewModelOf(::VideoListViewModel)
}
