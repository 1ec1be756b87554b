/*
 * Builds the short video routes and registers their two screens: a grid of a query's short videos
 * and a player that steps through the same list. The query travels inside the route as its toQuery
 * string and is parsed back with toVideoQuery, so both screens load the same first page through
 * shortVideos. Picking a grid item navigates to the player with that video's id, and the player
 * starts at that id's index in the list it loads itself.
 */
package com.evtanex.nova.feature.shortvideo.ui.navigation

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.navigation.*
import androidx.navigation.compose.composable
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.model.*
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.domain.*
import com.evtanex.nova.feature.shortvideo.ui.theme.LocalShortVideoListScreenTheme
import com.evtanex.nova.feature.video.data.videos
import com.evtanex.nova.feature.video.ui.component.VideoGrid
import com.evtanex.nova.feature.video.ui.theme.LocalVideoScreenTheme
import org.koin.compose.koinInject

/**
 * Both values are URI-encoded so any & or = inside the query string stays part of the q argument
 * instead of splitting the route.
 */
fun shortVideoListRoute(name: String, query: VideoQuery) =
    "/shortvideo/list?name=${Uri.encode(name)}&q=${Uri.encode(query.toQuery())}"

/**
 * The video id travels next to the query so the player can find its starting position within the
 * reloaded list.
 */
fun shortVideoPlayRoute(id: PlaylistId) = "/shortvideo/play?q=${Uri.encode(id.query.toQuery())}&v=${Uri.encode(id.videoId)}"

/**
 * Missing arguments read as an empty string rather than null.
 */
private fun NavBackStackEntry.arg(key: String) = arguments?.getString(key).orEmpty()

fun NavGraphBuilder.composeShortVideoModuleScreens() {
    composable("/shortvideo/list?name={name}&q={q}") { entry ->
        val query = entry.arg("q").toVideoQuery()
        val nav = koinInject<NavigationManager>().navController()
        ScreenBackgroundContainer(LocalShortVideoListScreenTheme.current.backgroundImage) {
            Column {
                AppBar(entry.arg("name")) { nav.popBackStack() }
                VideoGrid(shortVideos(query), onClick = { nav.navigate(shortVideoPlayRoute(PlaylistId(query, it.id))) })
            }
        }
    }
    composable("/shortvideo/play?q={q}&v={v}") { entry ->
        val videos = shortVideos(entry.arg("q").toVideoQuery())
        val theme = LocalVideoScreenTheme.current
        // Keyed on the list, so the index is worked out again when the list changes, for example
        // from empty to loaded. An id that is not found (indexOfFirst gives -1) falls back to 0.
        // Example: ids [a, b, c] with v=b give index 1.
        var index by remember(videos) { mutableStateOf(videos.indexOfFirst { it.id == entry.arg("v") }.coerceAtLeast(0)) }
        val nav = koinInject<NavigationManager>().navController()
        Column {
            // getOrNull keeps the title empty while the list is still empty instead of throwing.
            AppBar(videos.getOrNull(index)?.title.orEmpty()) { nav.popBackStack() }
            // The player is a stand-in.
            Box(Modifier.fillMaxWidth().weight(1f).background(Color.Black))
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Disabled at the first video and, on the next button, at lastIndex, so index
                // stays inside the list while it has videos.
                IconButton({ index-- }, enabled = index > 0) { Icon(painterResource(theme.shortVideoGoBackIcon), "上一个", tint = Color.Unspecified) }
                // Shown 1-based: index 1 of 3 videos reads 2/3.
                Text("${index + 1}/${videos.size}", Modifier.weight(1f))
                IconButton({ index++ }, enabled = index < videos.lastIndex) {
                    Icon(painterResource(theme.shortVideoGoNextIcon), "下一个", tint = Color.Unspecified)
                }
            }
        }
    }
}

/** The first page of the query's short videos; empty until loaded or on failure, which is shown. */
@Composable
private fun shortVideos(query: VideoQuery): List<Video> = loadFromApi(query) { videos(query, short = true) }.orEmpty()
