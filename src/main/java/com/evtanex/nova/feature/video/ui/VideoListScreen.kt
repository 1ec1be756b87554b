/*
 * Shows a paged grid or list of a query's videos, backed by VideoListViewModel. The view model
 * appends pages of PAGE videos and sets end once a page comes back short. The screen ends the grid
 * with an item that, while end is false, asks for the next page each time the list has grown.
 * Actions are passed up through onAction, and with refreshOnResume the first page is reloaded on
 * every resume after the first.
 */
package com.evtanex.nova.feature.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.grid.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.*
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.*
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.model.Video
import com.evtanex.nova.data.Api
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.feature.video.data.videos
import com.evtanex.nova.feature.video.ui.component.*
import kotlinx.coroutines.*
import org.koin.androidx.compose.koinViewModel

/**
 * The list's only outcomes; the hosting activity decides what each one does.
 */
sealed class VideoListAction {
    object Back : VideoListAction()
    data class Open(val video: Video) : VideoListAction()
}

/**
 * videos and end are Compose state, so the screen recomposes as pages arrive; job tracks the load
 * in flight.
 */
class VideoListViewModel(private val api: Api) : BaseViewModel("影片列表VM") {
    val videos = mutableStateListOf<Video>()
    var end by mutableStateOf(false)
        private set
    private var job: Job? = null

    /** Loads the next page, or the first one again when [reload]. */
    fun load(query: VideoQuery, reload: Boolean = false) {
        // A reload cancels any running load and starts over; a plain load is ignored while one is
        // still running, so only one page request is in flight at a time.
        if (reload) job?.cancel() else if (job?.isActive == true) return
        job = viewModelScope.launch {
            try {
                // The next page number comes from the count so far: 40 videos with PAGE 20 give 40
                // / 20 + 1 = page 3.
                val page = api.videos(query, if (reload) 1 else videos.size / PAGE + 1, size = PAGE)
                // Cleared only once the first page has arrived, so the old videos stay on screen
                // during a reload.
                if (reload) videos.clear()
                videos += page
                // A page shorter than PAGE, including an empty one, marks the end and removes the
                // loading item.
                end = page.size < PAGE
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    private companion object { const val PAGE = 20 }
}

@Composable
fun VideoListScreen(
    query: VideoQuery,
    pageTitle: String?,
    refreshOnResume: Boolean,
    initialLayout: VideoListLayout,
    videoCoverOrientation: VideoCoverOrientation,
    showAdvertisements: Boolean,
    onAction: (VideoListAction) -> Unit,
) {
    val viewModel = koinViewModel<VideoListViewModel>()
    // rememberSaveable keeps the chosen layout across recreation; initialLayout is used only the
    // first time.
    var layout by rememberSaveable { mutableStateOf(initialLayout) }
    if (refreshOnResume) {
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // repeatOnLifecycle runs its block each time the lifecycle reaches RESUMED, and the effect
        // is cancelled when it leaves the composition.
        LaunchedEffect(lifecycle) {
            var first = true // the first resume is the first load's
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (!first) viewModel.load(query, reload = true)
                first = false
            }
        }
    }
    Column(Modifier.systemBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { AppBar(pageTitle.orEmpty()) { onAction(VideoListAction.Back) } }
            val other = if (layout == VideoListLayout.Grid) VideoListLayout.List else VideoListLayout.Grid
            TextButton({ layout = other }) { Text(if (other == VideoListLayout.Grid) "网格" else "列表") }
        }
        // Two columns for the grid layout and one for the list layout.
        LazyVerticalGrid(GridCells.Fixed(if (layout == VideoListLayout.Grid) 2 else 1)) {
            // The advertisement spans a full line in either layout.
            if (showAdvertisements) item(span = { GridItemSpan(maxLineSpan) }) {
                Box(Modifier.fillMaxWidth().height(80.dp).background(Color.LightGray), Alignment.Center) { Text("广告") }
            }
            items(viewModel.videos) {
                VideoCard(it, { onAction(VideoListAction.Open(it)) }, orientation = videoCoverOrientation)
            }
            // Reaching the end loads the next page.
            if (!viewModel.end) item(span = { GridItemSpan(maxLineSpan) }) {
                // Keyed on the list size, so the effect runs again after each appended page while
                // this item stays composed. Its first run loads page 1, because the list starts
                // empty.
                LaunchedEffect(viewModel.videos.size) { viewModel.load(query) }
            }
        }
    }
}
