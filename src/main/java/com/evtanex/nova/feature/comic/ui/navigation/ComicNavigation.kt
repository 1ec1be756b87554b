/*
 * Comic routes: a list destination built with bookListRoute, a single-comic route, and
 * registration of both through composeBooks with the comic cover's text styles.
 */
package com.evtanex.nova.feature.comic.ui.navigation

import androidx.navigation.NavGraphBuilder
import com.evtanex.nova.core.ui.navigation.Destination
import com.evtanex.nova.domain.entity.TagId
import com.evtanex.nova.feature.comic.domain.ComicId
import com.evtanex.nova.feature.comic.ui.*
import com.evtanex.nova.feature.comic.ui.theme.LocalComicCoverStyle

object ComicDestinations {
    class ComicList(name: String, tagIds: List<TagId>) : Destination {
        override val route = bookListRoute("comic", name, tagIds)
    }
}

/**
 * Matches the /comic/{id} pattern that composeBooks registers for the comic kind.
 */
fun comicRoute(id: ComicId) = "/comic/${id.value}"

fun NavGraphBuilder.composeAllComicScreens() =
    composeBooks("comic") { LocalComicCoverStyle.current.run { titleTextStyle to authorTextStyle } }
