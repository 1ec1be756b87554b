package com.evtanex.nova.core.ui.component

import androidx.compose.runtime.*
import com.evtanex.nova.data.Api
import kotlinx.coroutines.CancellationException
import org.koin.compose.koinInject

/** What [load] gets from the backend (again when [key] changes); null until it answers, or on a failure, which is shown. */
@Composable
fun <T> loadFromApi(key: Any? = Unit, load: suspend Api.() -> T): T? {
    val api = koinInject<Api>()
    val result by produceState<Result<T>?>(null, key) {
        // A load cancelled by a key change or by leaving is no failure.
        value = try { Result.success(api.load()) } catch (e: CancellationException) { throw e } catch (e: Throwable) { Result.failure(e) }
    }
    result?.exceptionOrNull()?.let { ShowAppError(it) }
    return result?.getOrNull()
}
