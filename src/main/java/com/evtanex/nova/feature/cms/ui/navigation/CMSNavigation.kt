/*
 * Adds a CMS page to the navigation graph, connects CMSScreen's navigation callbacks to
 * NavigationManager routes, and gives the page a header. The header and the page share one
 * PagerState: a tab click animates the pager, and the pager's current page decides which tab label
 * is styled as selected.
 */
package com.evtanex.nova.feature.cms.ui.navigation

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import coil.ImageLoader
import com.evtanex.nova.R
import com.evtanex.nova.feature.video.ui.openVideoList
import com.evtanex.nova.core.ui.navigation.*
import com.evtanex.nova.core.ui.theme.LocalTabThemeData
import com.evtanex.nova.feature.cms.domain.entity.Nav
import com.evtanex.nova.feature.cms.ui.CMSScreen
import com.evtanex.nova.feature.cms.ui.model.route
import com.evtanex.nova.feature.cms.ui.theme.LocalCMSScreenThemeData
import com.evtanex.nova.feature.shortvideo.ui.navigation.*
import com.evtanex.nova.feature.video.ui.navigation.videoRoute
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Each CMS registers at cms.route(), that is /cms/ followed by its id; video lists open through
 * the context rather than through the navigation manager.
 */
@OptIn(ExperimentalFoundationApi::class)
fun NavGraphBuilder.composeCMSScreen(
    imageLoader: ImageLoader,
    index: Int,
    cms: Nav.CMS,
    pagerState: PagerState,
    paddingValues: PaddingValues,
    navigateToSearchSuggestion: () -> Unit,
    navigateToProfile: () -> Unit,
) = composable(cms.route()) {
    val context = LocalContext.current
    val navigationManager = koinInject<NavigationManager>()
    CMSScreen(
        imageLoader = imageLoader,
        pagerState = pagerState,
        index = index,
        cms = cms,
        paddingValues = paddingValues,
        navigateVideo = { navigationManager.navigate(videoRoute(it)) },
        navigateVideoList = context::openVideoList,
        navigatePlayShortVideos = { navigationManager.navigate(shortVideoPlayRoute(it)) },
        navigateShortVideos = { name, query -> navigationManager.navigate(shortVideoListRoute(name, query)) },
        head = { CMSHead(it, pagerState, navigateToSearchSuggestion, { navigationManager.navigate("/filter") }, navigateToProfile) },
    )
}

/** The logo, the tabs (a click scrolls the pager), search, filter and profile. */
@Composable
private fun CMSHead(cms: Nav.CMS, pagerState: PagerState, onSearch: () -> Unit, onFilter: () -> Unit, onProfile: () -> Unit) {
    val theme = LocalCMSScreenThemeData.current
    val tabTheme = LocalTabThemeData.current
    val scope = rememberCoroutineScope()
    Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(theme.logoImage), null, Modifier.height(24.dp))
        Row(Modifier.weight(1f)) {
            // Page indices follow tab order, so tabs and pager pages must line up one to one.
            cms.tabs.forEachIndexed { page, tab ->
                Text(
                    tab.name,
                    Modifier.clickable { scope.launch { pagerState.animateScrollToPage(page) } }.padding(8.dp),
                    style = if (pagerState.currentPage == page) tabTheme.selectedText else tabTheme.defaultText,
                )
            }
        }
        // Icons pair with their click handlers in display order: search, filter, then profile,
        // whose icon is a fixed drawable instead of a theme value.
        listOf(theme.searchIcon to onSearch, theme.filterIcon to onFilter, R.drawable.ic_acccount to onProfile).forEach { (icon, onClick) ->
            IconButton(onClick) { Image(painterResource(icon), null, Modifier.size(24.dp)) }
        }
    }
}
