package com.evtanex.nova.feature.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.evtanex.nova.core.ui.component.AppBar
import com.evtanex.nova.core.ui.component.BaseViewModel
import com.evtanex.nova.core.ui.model.Video
import com.evtanex.nova.data.Api
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.feature.video.data.videos
import com.evtanex.nova.feature.video.ui.component.VideoCard
import com.evtanex.nova.feature.video.ui.component.VideoCoverOrientation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

sealed class VideoListAction {
    object Back : VideoListAction()
    data class Open(val video: Video) : VideoListAction()
}

class VideoListViewModel(private val api: Api) : BaseViewModel("影片列表VM") {
    val videos = mutableStateListOf<Video>()
    var end by mutableStateOf(false)
        private set
    private var job: Job? = null

    /** Loads the next page, or the first one again when [reload]. */
    fun load(query: VideoQuery, reload: Boolean = false) {
        if (reload) job?.cancel() else if (job?.isActive == true) return
        job = viewModelScope.launch {
            try {
                val page = api.videos(query, if (reload) 1 else videos.size / PAGE + 1, size = PAGE)
                if (reload) videos.clear()
                videos += page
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
    var layout by rememberSaveable { mutableStateOf(initialLayout) }
    if (refreshOnResume) {
        val lifecycle = LocalLifecycleOwner.current.lifecycle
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
        LazyVerticalGrid(GridCells.Fixed(if (layout == VideoListLayout.Grid) 2 else 1)) {
            if (showAdvertisements) item(span = { GridItemSpan(maxLineSpan) }) {
                Box(Modifier.fillMaxWidth().height(80.dp).background(Color.LightGray), Alignment.Center) { Text("广告") }
            }
            items(viewModel.videos) {
                VideoCard(it, { onAction(VideoListAction.Open(it)) }, orientation = videoCoverOrientation)
            }
            // Reaching the end loads the next page.
            if (!viewModel.end) item(span = { GridItemSpan(maxLineSpan) }) {
                LaunchedEffect(viewModel.videos.size) { viewModel.load(query) }
            }
        }
    }
}
