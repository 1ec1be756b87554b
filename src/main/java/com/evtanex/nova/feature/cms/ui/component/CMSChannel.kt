/*
 * Renders one CMS tab as a vertical list of sections, each with a title row and a horizontal strip
 * of videos requested four at a time. Sections load through the view model's per-channel cache
 * only while the tab is selected, and each section fetches its own videos from its derived query.
 * Clicks are routed by section type: short-video sections open the short-video player or list, and
 * other sections open the video screen or the video list. Any load failure is stored and shown as
 * an app error.
 */
package com.evtanex.nova.feature.cms.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtanex.nova.core.ui.component.ShowAppError
import com.evtanex.nova.core.ui.model.Video
import com.evtanex.nova.core.ui.navigation.Destination
import com.evtanex.nova.core.ui.theme.LocalSectionTitleStyle
import com.evtanex.nova.data.Api
import com.evtanex.nova.domain.*
import com.evtanex.nova.domain.entity.*
import com.evtanex.nova.feature.cms.data.videoQuery
import com.evtanex.nova.feature.cms.domain.entity.CMSChannelId
import com.evtanex.nova.feature.cms.ui.CMSScreenViewModel
import com.evtanex.nova.feature.video.data.videos
import com.evtanex.nova.feature.video.ui.VideoListArgument
import com.evtanex.nova.feature.video.ui.component.*
import kotlinx.coroutines.CancellationException
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/** One tab's sections (loaded through the view model's cache once the tab is selected), each with a few videos. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CMSChannel(
    modifier: Modifier,
    id: CMSChannelId,
    selected: Boolean,
    navigateVideo: (Video) -> Unit,
    navigatePlayShortVideos: (PlaylistId) -> Unit,
    navigateShortVideos: (String, VideoQuery) -> Unit,
    navigateVideoList: (VideoListArgument) -> Unit,
    onAction: (Destination) -> Unit,
    onCallback: (Destination) -> Unit,
) {
    val model = koinViewModel<CMSScreenViewModel>()
    val api = koinInject<Api>()
    // Keyed by id, so switching channels starts from an empty list instead of showing the previous
    // channel's sections.
    var sections by remember(id) { mutableStateOf(emptyList<CMSSection>()) }
    var error by remember { mutableStateOf<Throwable?>(null) }
    // A cancelled load (the tab left) is no failure.
    suspend fun <T> load(block: suspend () -> T) =
        try { block() } catch (e: CancellationException) { throw e } catch (e: Exception) { error = e; null }

    // Restarts when the channel or the selection changes. An unselected tab loads nothing, and
    // reselecting a tab hits the cache after its first load.
    LaunchedEffect(id, selected) {
        if (selected) load { model.sections(id) }?.let { sections = it }
    }
    error?.let { ShowAppError(it) }
    LazyColumn(modifier) {
        // Section ids serve as item keys, so they must be unique within the list or LazyColumn
        // throws.
        items(sections, key = { it.id.value }) { section ->
            val short = section.type == ContentType.ShortVideo
            val query = remember(section) { section.videoQuery() }
            // Restarts for each section; load returns null on failure, which leaves the strip
            // empty.
            val videos by produceState(emptyList<Video>(), section) {
                load { api.videos(query, short = short, size = 4) }?.let { value = it }
            }
            Row(Modifier.padding(8.dp)) {
                if (section.isTitleVisible) Text(section.title, style = LocalSectionTitleStyle.current.textStyle)
                Spacer(Modifier.weight(1f))
                // More navigates with the section's title and the same query that fills the strip.
                if (section.moreVisible) Text("更多", Modifier.clickable {
                    if (short) navigateShortVideos(section.title, query)
                    else navigateVideoList(VideoListArgument(query, section.title))
                })
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Short sections open the player at the tapped video within the query's playlist;
                // other sections open the video itself.
                items(videos, key = { it.id }) { video ->
                    VideoCard(
                        video,
                        { if (short) navigatePlayShortVideos(PlaylistId(query, video.id)) else navigateVideo(video) },
                        Modifier.width(if (short) 100.dp else 160.dp),
                        if (short) VideoCoverOrientation.Portrait else VideoCoverOrientation.Landscape,
                    )
                }
            }
        }
    }
}
