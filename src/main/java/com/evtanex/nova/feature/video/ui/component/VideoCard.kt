/*
 * Draws a clickable video card, a coloured box sized by the cover orientation's aspect ratio and
 * clipped to the current cover style's shape above the title, and a two-column lazy grid of such
 * cards. Cards in the grid always use the default landscape orientation.
 */
package com.evtanex.nova.feature.video.ui.component

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.grid.*
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evtanex.nova.core.ui.model.Video

/** A cover stand-in of the orientation's aspect ratio, and the title. */
@Composable
fun VideoCard(
    video: Video,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    orientation: VideoCoverOrientation = VideoCoverOrientation.Landscape,
) = Column(modifier.clickable(onClick = onClick).padding(4.dp)) {
    // Width fills the card and height follows from the ratio: a landscape card 160 dp wide gets a
    // box 90 dp tall.
    Box(
        Modifier.fillMaxWidth().aspectRatio(orientation.aspectRatio)
            .background(Color.LightGray, LocalVideoCoverStyle.current.shape)
    )
    // Titles longer than two lines are cut off.
    Text(video.title, maxLines = 2)
}

@Composable
fun VideoGrid(videos: List<Video>, onClick: (Video) -> Unit, modifier: Modifier = Modifier) =
    LazyVerticalGrid(GridCells.Fixed(2), modifier) {
        items(videos) { VideoCard(it, { onClick(it) }) }
    }
