package com.evtanex.nova.core.ui.component

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import java.util.logging.Logger

/** A view model whose failures are shown through appError. */
open class BaseViewModel(name: String) : ViewModel() {
    protected val logger: Logger = Logger.getLogger(name)
    val appError = mutableStateOf<Throwable?>(null)

    fun handleError(e: Throwable) {
        appError.value = e
    }
}
