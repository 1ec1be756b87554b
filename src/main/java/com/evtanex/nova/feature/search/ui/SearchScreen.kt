/*
 * Pieces of the search feature. A SearchContext placed in LocalSearchContext carries the view
 * model and the suggestion navigation for TopBar and SearchContentBody, and reading it with no
 * provider throws. Those two share one PagerState: a tab tap animates the pager, and the current
 * page decides which tab is highlighted. Past keywords live in SharedPreferences as one
 * newline-joined string, which searchAction writes and SearchHistory reads.
 */
package com.evtanex.nova.feature.search.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.foundation.pager.*
import androidx.compose.foundation.text.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.*
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.model.Video
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.core.ui.theme.*
import com.evtanex.nova.data.Api
import com.evtanex.nova.domain.*
import com.evtanex.nova.domain.entity.*
import com.evtanex.nova.feature.comic.domain.ComicId
import com.evtanex.nova.feature.novel.domain.NovelId
import com.evtanex.nova.feature.search.ui.theme.LocalSearchScreenTheme
import com.evtanex.nova.feature.video.ui.VideoListArgument
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** What TopBar and SearchContentBody read besides the parameters SearchScreenContent passes. */
internal class SearchContext(val viewModel: SearchViewModel, val navigateToSuggestion: () -> Unit)

/**
 * Static, so providing a new value recomposes the whole subtree rather than only its readers.
 */
internal val LocalSearchContext = staticCompositionLocalOf<SearchContext> { error("no search context") }

@Composable
internal fun TopBar(state: PagerState, searchTypes: List<SearchType>, onNavigationUp: () -> Unit) {
    val search = LocalSearchContext.current
    val tabs = LocalTabThemeData.current
    val scope = rememberCoroutineScope()
    // The whole app bar, which shows the current keyword, opens the suggestion screen on tap.
    Box(Modifier.clickable(onClick = search.navigateToSuggestion)) { AppBar(search.viewModel.keyword, onNavigationUp) }
    Row(Modifier.horizontalScroll(rememberScrollState())) {
        // A tab's index is its page, so searchTypes must list the types in the pager's page order.
        searchTypes.forEachIndexed { page, type ->
            Text(
                type.name,
                Modifier.clickable { scope.launch { state.animateScrollToPage(page) } }.padding(12.dp),
                style = if (page == state.currentPage) tabs.selectedText else tabs.defaultText,
            )
        }
    }
}

@Composable
internal fun SearchContentBody(
    modifier: Modifier,
    state: PagerState,
    searchTypes: List<SearchType>,
    navigateVideo: (Video) -> Unit,
    navigatePlayShortVideos: (PlaylistId) -> Unit,
    navigateComic: (ComicId) -> Unit,
    navigateNovel: (NovelId) -> Unit,
    navigateVideoList: (VideoListArgument) -> Unit,
    navigateShortVideoList: (String, VideoQuery) -> Unit,
) {
    val results = LocalSearchContext.current.viewModel.results
    HorizontalPager(state, modifier) { page ->
        LazyColumn(Modifier.fillMaxSize()) {
            // Each page shows the results for its type; a type with no entry gives an empty list.
            items(results[searchTypes[page].type].orEmpty()) { item ->
                Text(item.title, Modifier.fillMaxWidth().clickable {
                    // Items whose type ContentType.of maps to anything else ignore taps. A short
                    // video passes a PlaylistId made of an empty VideoQuery and this item's id.
                    when (ContentType.of(item.type)) {
                        ContentType.LongVideo -> navigateVideo(Video(item.id, item.title))
                        ContentType.ShortVideo -> navigatePlayShortVideos(PlaylistId(VideoQuery(), item.id))
                        ContentType.Comic -> navigateComic(ComicId(item.id))
                        ContentType.Novel -> navigateNovel(NovelId(item.id))
                        else -> {}
                    }
                }.padding(16.dp))
            }
        }
    }
}

/**
 * Mode 0 is Context.MODE_PRIVATE. A missing key gives an empty list, and stored entries come back
 * newest first.
 */
private fun Context.history() = getSharedPreferences("search", 0).getString("history", null)?.split("\n").orEmpty()

/** Puts a non-blank keyword first in the history and opens its results. */
@Composable
private fun searchAction(): (String) -> Unit {
    val context = LocalContext.current
    val nav = koinInject<NavigationManager>().navController()
    return { keyword ->
        if (keyword.isNotBlank()) {
            // Moves or adds the keyword to the front and keeps ten: history [b, a, c] with keyword
            // a gives [a, b, c], and an eleventh distinct keyword drops the oldest.
            val history = (listOf(keyword) + context.history().minus(keyword)).take(10)
            context.getSharedPreferences("search", 0).edit().putString("history", history.joinToString("\n")).apply()
            // Uri.encode keeps the keyword as one path segment, so a/b becomes a%2Fb.
            nav.navigate("/search/result/" + Uri.encode(keyword))
        }
    }
}

@Composable
internal fun SearchHistory(modifier: Modifier) {
    // The preferences are not observed, so a newly saved keyword appears only when this
    // recomposes.
    val search = searchAction()
    Row(modifier.horizontalScroll(rememberScrollState())) {
        LocalContext.current.history().forEach { Text(it, Modifier.clickable { search(it) }.padding(8.dp)) }
    }
}

/**
 * One group per type in the tags answer; the type picks the content kind used on click.
 */
private class RecommendTags(val type: Int, val tags: List<Tag>)

/** The keyword field, the past keywords and the backend's recommended tags. */
@Composable
internal fun SearchSuggestion(
    onBack: () -> Unit,
    navigateVideoList: (VideoListArgument) -> Unit,
    navigateShortVideoList: (String, VideoQuery) -> Unit,
    navController: NavHostController,
) {
    val theme = LocalSearchScreenTheme.current
    val search = searchAction()
    /**
     * rememberSaveable keeps the typed text across configuration changes.
     */
    var keyword by rememberSaveable { mutableStateOf("") }
    val api = koinInject<Api>()
    /**
     * Loaded once; any failure becomes null, so no recommended rows are drawn.
     */
    val recommended by produceState<List<RecommendTags>?>(null) { value = runCatching { api.get<List<RecommendTags>>("tags") }.getOrNull() }
    Column(Modifier.fillMaxSize().background(theme.backgroundImage).verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(painterResource(LocalAppBarTheme.current.backIcon), "返回", tint = LocalAppBarTheme.current.backButtonTint) }
            // The keyboard Search action and the button both call search, which ignores blank
            // text.
            BasicTextField(keyword, { keyword = it }, Modifier.weight(1f), textStyle = theme.tipTextStyle, singleLine = true,
                cursorBrush = SolidColor(theme.cursor), keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions { search(keyword) }) { field ->
                Box(Modifier.background(Gray.GF9, theme.keyWordPlaceholderShape).padding(12.dp, 8.dp)) {
                    // The placeholder is drawn under the field only while the text is empty.
                    if (keyword.isEmpty()) Text("请输入关键字", style = theme.placeHolderTextStyle)
                    field()
                }
            }
            TextButton({ search(keyword) }) { Text("搜索") }
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(theme.bottomLineBackground))
        SearchHistoryItem()
        SearchTitleItem()
        recommended?.forEach { group ->
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp)) {
                group.tags.forEach { tag ->
                    Text(tag.name, Modifier.clickable(onClick = TagRecommendClick(
                        ContentType.of(group.type), tag, navigateVideoList, navigateShortVideoList, navController
                    )).padding(8.dp))
                }
            }
        }
    }
}
