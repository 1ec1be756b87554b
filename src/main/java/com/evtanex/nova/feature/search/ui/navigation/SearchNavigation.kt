/*
 * Adds the two search destinations to a navigation graph: the suggestion screen and the results
 * screen for a keyword taken from the route. Both take the app's NavController from the injected
 * NavigationManager. The results screen builds its SearchViewModel through Koin with that keyword
 * and hands it to descendants through LocalSearchContext, together with the callback back to
 * suggestions. Video lists open as an activity through the Context, while comics, novels, videos
 * and short videos are reached through routes built by their feature modules.
 */
package com.evtanex.nova.feature.search.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.evtanex.nova.core.ui.component.ShowAppError
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.feature.comic.ui.navigation.comicRoute
import com.evtanex.nova.feature.novel.ui.navigation.novelRoute
import com.evtanex.nova.feature.search.ui.*
import com.evtanex.nova.feature.shortvideo.ui.navigation.*
import com.evtanex.nova.feature.video.ui.openVideoList
import com.evtanex.nova.feature.video.ui.navigation.videoRoute
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/** Registers the search suggestion ("/search/suggestion") and a keyword's results. */
fun NavGraphBuilder.composeSearchScreen(onNavigationIconClicked: () -> Unit, navigateToSuggestion: () -> Unit) {
    composable("/search/suggestion") {
        val nav = koinInject<NavigationManager>().navController()
        SearchSuggestion(onNavigationIconClicked, LocalContext.current::openVideoList, { n, q -> nav.navigate(shortVideoListRoute(n, q)) }, nav)
    }
    composable("/search/result/{keyword}") { entry ->
        val viewModel = koinViewModel<SearchViewModel> { parametersOf(entry.arguments?.getString("keyword").orEmpty()) }
        val nav = koinInject<NavigationManager>().navController()
        val context = LocalContext.current
        // Descendants read the view model and the suggestion callback from this local instead of
        // receiving them as parameters.
        CompositionLocalProvider(LocalSearchContext provides SearchContext(viewModel, navigateToSuggestion)) {
            Box {
                // SearchScreenContent returns a function of the Box's scope; invoking it with this
                // places the results content inside the Box.
                SearchScreenContent(
                    viewModel, onNavigationIconClicked,
                    navigateVideo = { nav.navigate(videoRoute(it)) },
                    navigateVideoList = context::openVideoList,
                    navigatePlayShortVideos = { nav.navigate(shortVideoPlayRoute(it)) },
                    navigateShortVideoList = { n, q -> nav.navigate(shortVideoListRoute(n, q)) },
                    navigateComic = { nav.navigate(comicRoute(it)) },
                    navigateNovel = { nav.navigate(novelRoute(it)) },
                ).invoke(this)
            }
        }
        // Read on each recomposition; ShowAppError is composed only while appError holds a value.
        viewModel.appError.value?.let { ShowAppError(it) }
    }
}
