package com.evtanex.nova.feature.video.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.evtanex.nova.core.ui.component.AppBar
import com.evtanex.nova.core.ui.component.ShowAppError
import com.evtanex.nova.core.ui.model.Video
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.data.Api
import com.evtanex.nova.feature.video.data.video
import com.evtanex.nova.feature.video.ui.component.VideoCard
import com.evtanex.nova.feature.video.ui.theme.LocalVideoScreenTheme
import org.koin.compose.koinInject

fun videoRoute(video: Video) = "/video/${video.id}"

fun NavGraphBuilder.composeVideoModuleScreens(onBack: () -> Unit) {
    composable("/video/{id}") { VideoScreen(it.arguments?.getString("id").orEmpty(), onBack) }
}

/** The video's title, description and related videos; the player is a stand-in. */
@Composable
private fun VideoScreen(id: String, onBack: () -> Unit) {
    val theme = LocalVideoScreenTheme.current
    val api = koinInject<Api>()
    val navigationManager = koinInject<NavigationManager>()
    val result by produceState<Result<Video>?>(null, id) { value = runCatching { api.video(id) } }
    val video = result?.getOrNull()
    result?.exceptionOrNull()?.let { ShowAppError(it) }
    LazyVerticalGrid(GridCells.Fixed(2)) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column {
                AppBar(video?.title.orEmpty(), onBack)
                Box(Modifier.fillMaxWidth().aspectRatio(16f / 9).background(Color.Black))
                if (video != null) Column(Modifier.background(theme.descriptionBackground)) {
                    Text(video.title, Modifier.padding(theme.descriptionRelatedContentsPadding), style = theme.videoTitleTextStyle)
                    video.description?.let { Text(it, Modifier.padding(theme.descriptionRelatedContentsPadding)) }
                }
            }
        }
        items(video?.related.orEmpty()) {
            VideoCard(it, { navigationManager.navController().navigate(videoRoute(it)) })
        }
    }
}
