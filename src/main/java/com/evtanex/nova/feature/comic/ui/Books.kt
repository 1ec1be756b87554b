/*
 * Shared screens for books of a given kind: a tag-filtered list and a single book, both drawn by
 * one composable. Routes carry the kind as their first segment, so each kind registers its own
 * pair, and the caller supplies the title and author text styles.
 */
package com.evtanex.nova.feature.comic.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.data.Api
import com.evtanex.nova.domain.entity.TagId
import org.koin.compose.koinInject

/** A comic or a novel. */
data class Book(val id: String, val title: String, val author: String, val description: String)

/**
 * Only the name is URI-encoded. Tag ids are joined with commas, and that string is passed
 * unchanged to the books request's tag parameter.
 */
internal fun bookListRoute(kind: String, name: String, tagIds: List<TagId>) =
    "/$kind/list?name=${Uri.encode(name)}&tags=${tagIds.joinToString(",")}"

/** Registers the list of the books of [kind] ("comic", "novel") with some tags, and a book's screen. */
internal fun NavGraphBuilder.composeBooks(kind: String, style: @Composable () -> Pair<TextStyle, TextStyle>) {
    composable("/$kind/list?name={name}&tags={tags}") { entry ->
        val args = entry.arguments!!
        Books(kind, args.getString("name"), style) { get("books?kind=$kind&tag=${args.getString("tags")}") }
    }
    // A single book is wrapped in a one-element list so the same Books composable can show it.
    composable("/$kind/{id}") { entry ->
        Books(kind, null, style) { listOf(get<Book>("book?kind=$kind&id=${entry.arguments?.getString("id")}")) }
    }
}

/** A list titled [title] whose books open their screens, or (no title) one book's screen. */
@Composable
private fun Books(kind: String, title: String?, style: @Composable () -> Pair<TextStyle, TextStyle>, load: suspend Api.() -> List<Book>) {
    val nav = koinInject<NavigationManager>().navController()
    val books = loadFromApi(load = load).orEmpty()
    val (titleStyle, authorStyle) = style()
    Column {
        // With no title, the app bar shows the first book's title, which is empty while loading.
        AppBar(title ?: books.firstOrNull()?.title.orEmpty()) { nav.popBackStack() }
        LazyColumn {
            items(books) { book ->
                Column(Modifier.fillMaxWidth().clickable(title != null) { nav.navigate("/$kind/${book.id}") }.padding(16.dp)) {
                    Text(book.title, style = titleStyle)
                    Text(book.author, style = authorStyle)
                    if (title == null) Text(book.description, Modifier.padding(top = 8.dp))
                }
            }
        }
    }
}
