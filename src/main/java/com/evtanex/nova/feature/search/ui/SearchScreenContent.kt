/*
 * Shows the search screen once the view model's list of search types is available, with one pager
 * page per type. The pager state is created here and passed to both the top bar and the body, so
 * both read the same current page. A coroutine watches that page and reports the matching search
 * type back to the view model. Navigation callbacks given to the constructor pass straight through
 * to the body, except the up action, which goes to the top bar.
 */
package com.evtanex.nova.feature.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

import com.evtanex.nova.core.ui.model.Video
import com.evtanex.nova.domain.PlaylistId
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.feature.comic.domain.ComicId
import com.evtanex.nova.feature.novel.domain.NovelId
import com.evtanex.nova.feature.video.ui.VideoListArgument

/**
 * Holds the view model and navigation callbacks so the screen can be drawn later through invoke.
 */
internal class SearchScreenContent(
    private val viewModel: SearchViewModel,
    private val onNavigationUp: () -> Unit,
    private val navigateVideo: (Video) -> Unit,
    private val navigateVideoList: (VideoListArgument) -> Unit,
    private val navigatePlayShortVideos: (PlaylistId) -> Unit,
    private val navigateShortVideoList: (String, VideoQuery) -> Unit,
    private val navigateComic: (ComicId) -> Unit,
    private val navigateNovel: (NovelId) -> Unit,
) {

    @Composable
    fun invoke(boxScope: BoxScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val searchTypeList by viewModel.searchTypes.collectAsStateWithLifecycle()
            // A null list leaves the column empty, with no top bar, pager or body, until the types
            // arrive.
            val searchTypes = searchTypeList ?: return@Column

            // pageCount is a lambda over the list size, so the page count follows the current
            // list; the first page is 0.
            val state = rememberPagerState(initialPage = 0, pageCount = searchTypes::size)

            // Keeps the view model's search type in step with the selected page
            LaunchedEffect(state, searchTypes) {
                // The effect is keyed on the pager and the list, so a new list restarts it. The
                // first page seen is reported at once, and getOrNull skips an index past the end
                // of a shorter list.
                snapshotFlow { state.currentPage }
                    .distinctUntilChanged()
                    .collect { index ->
                        searchTypes.getOrNull(index)
                            ?.let(viewModel::onSearchTypeChanged)
                    }
            }
            TopBar(
                state = state,
                searchTypes = searchTypes,
                onNavigationUp = remember(onNavigationUp) { { onNavigationUp() } }
            )
            SearchContentBody(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = state,
                searchTypes = searchTypes,
                navigateVideo = navigateVideo,
                navigatePlayShortVideos = navigatePlayShortVideos,
                navigateComic = navigateComic,
                navigateNovel = navigateNovel,
                navigateVideoList = navigateVideoList,
                navigateShortVideoList = navigateShortVideoList,
            )
        }

    }

}
