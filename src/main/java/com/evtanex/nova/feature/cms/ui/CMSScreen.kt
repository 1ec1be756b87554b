/*
 * Renders one CMS navigation screen: a caller-supplied header above a horizontal pager with one
 * channel page per tab, plus a share prompt drawn on top. A Koin view model is asked once to sync
 * cached channel results for the screen's channel ids. The pager's current page is copied into
 * local state, and each page derives from it whether it is the selected tab before passing that
 * flag to CMSChannel. Actions and callbacks from a channel go to the injected NavigationManager.
 * The share prompt appears only for index 0, and only when the view model's seven-day check on its
 * stored preview-click date passes.
 */
package com.evtanex.nova.feature.cms.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import com.evtanex.nova.core.ui.component.ScreenBackgroundContainer
import com.evtanex.nova.core.ui.model.Video
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.domain.PlaylistId
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.feature.account.ui.navigation.AccountDestinations
import com.evtanex.nova.feature.account.ui.theme.LocalShareScreenTheme
import com.evtanex.nova.feature.cms.domain.entity.CMSChannelId
import com.evtanex.nova.feature.cms.domain.entity.CMSId
import com.evtanex.nova.feature.cms.domain.entity.Nav
import com.evtanex.nova.feature.cms.ui.component.CMSChannel
import com.evtanex.nova.feature.cms.ui.model.getChannelIds
import com.evtanex.nova.feature.cms.ui.theme.LocalCMSScreenThemeData
import com.evtanex.nova.feature.video.ui.VideoListArgument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@ExperimentalFoundationApi
@Composable
fun CMSScreen(
    imageLoader: ImageLoader,
    pagerState: PagerState,
    index: Int,
    cms: Nav.CMS,
    paddingValues: PaddingValues,
    navigateVideo: (Video) -> Unit,
    navigateVideoList: (VideoListArgument) -> Unit,
    navigatePlayShortVideos: (PlaylistId) -> Unit,
    navigateShortVideos: (String, VideoQuery) -> Unit,
    head: @Composable (Nav.CMS) -> Unit,
) {
    val model = koinViewModel<CMSScreenViewModel>()

    // Keyed on the view model, so the sync runs once per model instance. If a different cms
    // arrives while the same model is kept, the sync does not run again.
    LaunchedEffect(model) {
        model.syncCachedChannelResults(cms.getChannelIds())
    }

    // Used only as the remember key for the tabs below. The tab list is re-read from cms only when
    // the id changes. A new cms object that has the same id keeps the old tabs.
    val current = CMSId(cms.id)

    val tabs = remember(current) { cms.tabs }

    ScreenBackgroundContainer(
        background = LocalCMSScreenThemeData.current.backgroundImage
    ) {
        val navigationManager = koinInject<NavigationManager>()
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                head(cms)
                //pager状态
                val tabIndexState = remember { mutableStateOf(-1) }

                //监听pager切换事件
                LaunchedEffect(pagerState){
                    // snapshotFlow emits each time currentPage changes. The collection restarts
                    // only if a new pagerState instance is passed. Until the first emission,
                    // tabIndexState stays at -1, so no page counts as selected.
                    snapshotFlow { pagerState.currentPage }.collect {
                        withContext(Dispatchers.Main) {
                            tabIndexState.value = it
                        }
                    }
                }
                // The page count comes from pagerState, not from tabs. It must not exceed
                // tabs.size, because each page indexes tabs[page].
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                ) { page ->
                    val tab = remember(page) { tabs[page] }
                    // derivedStateOf means a page recomposes only when its own selected flag
                    // flips. Other page changes do not recompose it. For example, moving from page
                    // 0 to 1 updates pages 0 and 1 only.
                    val tabSelectedState = remember { derivedStateOf { tabIndexState.value == page } }
                    CMSChannel(
                        Modifier
                            .fillMaxSize(),
                        CMSChannelId(tab.name, cms.id, tab.id),
                        tabSelectedState.value,
                        navigateVideo = navigateVideo,
                        navigatePlayShortVideos = navigatePlayShortVideos,
                        navigateShortVideos = navigateShortVideos,
                        navigateVideoList = navigateVideoList,
                        onAction = { navigationManager.navigate(it) },
                        onCallback = { navigationManager.navigate(it) },
                    )
                }
            }

            // The condition is checked again on every recomposition, using the current time and
            // the stored preview-click date.
            if (
                model.isTimestampMoreThanSevenDays(
                    System.currentTimeMillis(),
                    model.previewClickDate.value
                ) && index == 0
            ) {
                // Fills the screen and stacks the two buttons at the bottom end, lifted 116dp
                // above the bottom edge.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 116.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End
                ) {
                    val theme = LocalShareScreenTheme.current
                    // Both buttons store the click time before navigating. The stored date is what
                    // the seven-day check above reads, so after a tap that check compares against
                    // the new time.
                    IconButton(
                        onClick = {
                            model.setPreviewClickDate(System.currentTimeMillis())
                            navigationManager.navigate(AccountDestinations.ShareScreen)
                        }
                    ) {
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = theme.previewImageRes,
                                imageLoader = imageLoader
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(100.dp)
                        )
                    }
                    // The same action as the image button. Here the tap target is the smaller
                    // labelled strip below the image.
                    IconButton(
                        onClick = {
                            model.setPreviewClickDate(System.currentTimeMillis())
                            navigationManager.navigate(AccountDestinations.ShareScreen)
                        },
                        modifier = Modifier
                            .size(width = 100.dp, height = 38.dp)
                            .padding(top = 8.dp)
                    ) {
                        ShareLabel()
                    }
                }
            }
        }
    }
}
