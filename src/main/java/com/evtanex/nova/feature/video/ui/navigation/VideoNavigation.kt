/*
 * Builds a video's route from its id and registers the video screen at that route. The screen
 * loads the video through loadFromApi, keyed on the id, and lays out a two-column grid. Its first
 * item spans both columns and holds the app bar, a black 16:9 area and, once the video has loaded,
 * its title and description. Related videos follow as cards, and each card navigates to its own
 * video route.
 */
package com.evtanex.nova.feature.video.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.grid.*
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.model.Video
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.feature.video.data.video
import com.evtanex.nova.feature.video.ui.component.VideoCard
import com.evtanex.nova.feature.video.ui.theme.LocalVideoScreenTheme
import org.koin.compose.koinInject

fun videoRoute(video: Video) = "/video/${video.id}"

fun NavGraphBuilder.composeVideoModuleScreens(onBack: () -> Unit) {
    // A missing id becomes an empty string and is still passed on to the screen.
    composable("/video/{id}") { VideoScreen(it.arguments?.getString("id").orEmpty(), onBack) }
}

/** The video's title, description and related videos; the player is a stand-in. */
@Composable
private fun VideoScreen(id: String, onBack: () -> Unit) {
    val theme = LocalVideoScreenTheme.current
    val navigationManager = koinInject<NavigationManager>()
    // Null until loaded; meanwhile the bar title is empty and no related videos are listed.
    val video = loadFromApi(id) { video(id) }
    LazyVerticalGrid(GridCells.Fixed(2)) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column {
                AppBar(video?.title.orEmpty(), onBack)
                Box(Modifier.fillMaxWidth().aspectRatio(16f / 9).background(Color.Black))
                // Title and description appear only after loading.
                if (video != null) Column(Modifier.background(theme.descriptionBackground)) {
                    Text(video.title, Modifier.padding(theme.descriptionRelatedContentsPadding), style = theme.videoTitleTextStyle)
                    // The description line is left out when the video has none.
                    video.description?.let { Text(it, Modifier.padding(theme.descriptionRelatedContentsPadding)) }
                }
            }
        }
        items(video?.related.orEmpty()) {
            // Each related video pushes another video screen onto the back stack.
            VideoCard(it, { navigationManager.navController().navigate(videoRoute(it)) })
        }
    }
}
