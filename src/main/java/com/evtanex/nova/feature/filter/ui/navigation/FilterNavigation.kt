/*
 * Adds the "/filter" destination. FilterScreen loads filter tags and keeps the ids the user
 * toggled as local state. On confirm it starts VideoListActivity with a VideoQuery built from
 * those ids, so the results open in a separate activity rather than in this navigation graph.
 */
package com.evtanex.nova.feature.filter.ui.navigation

import androidx.compose.foundation.layout.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.evtanex.nova.VideoListActivity
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.domain.entity.*
import com.evtanex.nova.feature.filter.ui.theme.LocalFilterScreenTheme

fun NavGraphBuilder.composeFilterScreen(paddingValues: PaddingValues, navigateUp: () -> Unit) {
    composable("/filter") { FilterScreen(paddingValues, navigateUp) }
}

/** The backend's filter tags as toggle chips; the button lists the videos with the chosen ones. */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)
@Composable
private fun FilterScreen(paddingValues: PaddingValues, navigateUp: () -> Unit) {
    val theme = LocalFilterScreenTheme.current
    val context = LocalContext.current
    val tags = loadFromApi { get<List<Tag>>("filters") }
    // Ids in tap order; held with remember, so the choices are dropped when the screen leaves
    // composition.
    var chosen by remember { mutableStateOf(listOf<String>()) }
    ScreenBackgroundContainer(theme.backgroundImage) {
        Column(Modifier.padding(paddingValues)) {
            Box(Modifier.background(theme.titleBackgroundImage)) {
                // LocalContentColor is set to the title color only for the app bar's subtree.
                CompositionLocalProvider(LocalContentColor provides theme.titleTextColor) { AppBar("筛选", navigateUp) }
            }
            FlowRow(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // tags stays null until loaded, and orEmpty turns that into no chips; a tap
                // removes the id if it is present, else appends it.
                tags.orEmpty().forEach { tag ->
                    FilterChip(selected = tag.id in chosen, onClick = {
                        chosen = if (tag.id in chosen) chosen - tag.id else chosen + tag.id
                    }) { Text(tag.name) }
                }
            }
            PositiveButton(
                Modifier.fillMaxWidth().padding(16.dp),
                text = "确定",
                style = ButtonStyle(
                    textStyle = defaultButtonTextStyle.copy(color = theme.positiveButtonTextColor),
                    background = Background.Brush(theme.positiveButtonBackground),
                    shape = theme.positiveButtonShape,
                ),
            ) {
                // An empty choice becomes null, not an empty list: with no chips tagIds is null,
                // while choosing "a" then "b" gives [TagId("a"), TagId("b")].
                val query = VideoQuery(tagIds = chosen.map(::TagId).ifEmpty { null })
                context.startActivity(VideoListActivity.createIntent(context, query, pageTitle = "筛选"))
            }
        }
    }
}
