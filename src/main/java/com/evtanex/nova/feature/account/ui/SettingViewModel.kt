/*
 * Holds the official website host for a settings screen. It loads the value once from the backend
 * in a coroutine started at construction, and passes any failure to the base class's error
 * handling.
 */
package com.evtanex.nova.feature.account.ui

import androidx.compose.runtime.*
import androidx.lifecycle.viewModelScope
import com.evtanex.nova.core.ui.component.BaseViewModel
import com.evtanex.nova.data.Api
import kotlinx.coroutines.launch

class SettingViewModel(api: Api) : BaseViewModel("設置VM") {
    /** The official website's host, without a scheme. */
    var officialWebsite by mutableStateOf("")
        private set

    init {
        viewModelScope.launch {
            try {
                officialWebsite = api.get("website")
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }
}
