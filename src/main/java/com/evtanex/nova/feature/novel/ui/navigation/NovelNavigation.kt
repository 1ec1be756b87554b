/*
 * Novel routes built on the comic feature's shared book helpers, each passed the kind "novel".
 */
package com.evtanex.nova.feature.novel.ui.navigation

import androidx.navigation.NavGraphBuilder
import com.evtanex.nova.core.ui.navigation.Destination
import com.evtanex.nova.domain.entity.TagId
import com.evtanex.nova.feature.comic.ui.*
import com.evtanex.nova.feature.novel.domain.NovelId
import com.evtanex.nova.feature.novel.ui.theme.LocalNovelCoverStyle

object NovelDestinations {
    class NovelList(name: String, tagIds: List<TagId>) : Destination {
        override val route = bookListRoute("novel", name, tagIds)
    }
}

fun novelRoute(id: NovelId) = "/novel/${id.value}"

/**
 * The lambda gives composeBooks the current cover style's title and author text styles as a pair.
 */
fun NavGraphBuilder.composeAllNovelScreens() =
    composeBooks("novel") { LocalNovelCoverStyle.current.run { titleTextStyle to authorTextStyle } }
