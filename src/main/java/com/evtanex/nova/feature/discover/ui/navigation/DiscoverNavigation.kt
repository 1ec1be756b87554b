/*
 * Adds the "/discover" destination. DiscoverScreen first loads category names, then loads videos
 * for the category at the selected tab index. A tapped video navigates to its route through the
 * NavigationManager that Koin injects. The selection is kept as an index, so the category is
 * looked up from the names again on every composition.
 */
package com.evtanex.nova.feature.discover.ui.navigation

import androidx.compose.foundation.layout.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.feature.discover.ui.theme.LocalDiscoverTheme
import com.evtanex.nova.feature.video.data.videos
import com.evtanex.nova.feature.video.ui.component.VideoGrid
import com.evtanex.nova.feature.video.ui.navigation.videoRoute
import org.koin.compose.koinInject

fun NavGraphBuilder.composeDiscoverModuleScreens(paddingValues: PaddingValues) {
    composable("/discover") { DiscoverScreen(paddingValues) }
}

/** The backend's video categories as tabs, the selected one's videos below. */
@Composable
private fun DiscoverScreen(paddingValues: PaddingValues) {
    val theme = LocalDiscoverTheme.current
    val navigationManager = koinInject<NavigationManager>()
    // Held with remember only, so the selection returns to the first tab whenever the screen
    // leaves and re-enters composition.
    var selected by remember { mutableIntStateOf(0) }
    val names = loadFromApi { get<List<String>>("categories") }.orEmpty()
    // getOrNull gives null while names is empty, for example before the first answer; the video
    // lambda then returns null and the tab row is hidden.
    val category = names.getOrNull(selected)
    val videos = loadFromApi(category) { category?.let { videos(VideoQuery(categories = listOf(it))) } }
    ScreenBackgroundContainer(theme.background) {
        Column(Modifier.padding(paddingValues)) {
            if (category != null) ScrollableTabRow(selected, backgroundColor = Color.Transparent, contentColor = theme.videoTabTextColor) {
                names.forEachIndexed { i, name -> Tab(i == selected, { selected = i }, text = { Text(name) }) }
            }
            VideoGrid(videos.orEmpty(), { navigationManager.navController().navigate(videoRoute(it)) })
        }
    }
}
