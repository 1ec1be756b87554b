/*
 * Turns a click on a recommended tag into navigation to a list filtered by that tag. The content
 * type decides both the destination and how the tag's id is wrapped in the query. Video lists go
 * through the injected callbacks, and comic and novel lists go through the navigation controller.
 */
package com.evtanex.nova.feature.search.ui

import androidx.navigation.NavHostController

import com.evtanex.nova.core.ui.navigation.navigate
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.domain.entity.ContentType
import com.evtanex.nova.domain.entity.Tag
import com.evtanex.nova.domain.entity.TagId
import com.evtanex.nova.domain.entity.TopicId
import com.evtanex.nova.feature.comic.ui.navigation.ComicDestinations
import com.evtanex.nova.feature.novel.ui.navigation.NovelDestinations
import com.evtanex.nova.feature.video.ui.VideoListArgument

/**
 * Implements () -> Unit, so an instance can be passed wherever a plain click lambda is expected.
 */
internal class TagRecommendClick(
    private val contentType: ContentType,
    private val tag: Tag,
    private val navigateVideoList: (VideoListArgument) -> Unit,
    private val navigateShortVideoList: (String, VideoQuery) -> Unit,
    private val navController: NavHostController,
) : (() -> Unit) {

    override fun invoke() {
        when (contentType) {
            // For long video, the tag id goes in as a TagId in tagIds, and the tag name is the
            // list title.
            ContentType.LongVideo -> navigateVideoList(
                VideoListArgument(
                    query = VideoQuery(tagIds = listOf(TagId(tag.id))),
                    name = tag.name
                )
            )

            // For short video, the same id becomes a TopicId in a set.
            ContentType.ShortVideo -> navigateShortVideoList(
                tag.name, VideoQuery(topicIds = setOf(TopicId(tag.id)))
            )

            ContentType.Comic -> navController.navigate(
                ComicDestinations.ComicList(tag.name, listOf(TagId(tag.id)))
            )

            ContentType.Novel -> navController.navigate(
                NovelDestinations.NovelList(tag.name, listOf(TagId(tag.id)))
            )

            else -> {}
        }
    }

}
