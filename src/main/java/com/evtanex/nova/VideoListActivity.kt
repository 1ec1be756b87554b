/*
 * Builds the launch Intent for a video list screen and, on creation, renders that screen in
 * Compose inside the app theme. createIntent stores the query, layout and display options as
 * extras under string keys. onCreate reads the layout extra itself and takes the other screen
 * inputs from properties inherited from BaseVideoListActivity. Actions from the screen go to the
 * inherited videoListAction, and any error held by the view model is shown after the list.
 */
package com.evtanex.nova

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import com.evtanex.nova.core.ui.component.ShowAppError
import com.evtanex.nova.core.ui.model.toQuery
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.domain.entity.ActorId
import com.evtanex.nova.domain.entity.ProducerId
import com.evtanex.nova.feature.video.ui.BaseVideoListActivity
import com.evtanex.nova.feature.video.ui.VideoListLayout
import com.evtanex.nova.feature.video.ui.VideoListScreen
import com.evtanex.nova.feature.video.ui.component.VideoCoverOrientation
import com.evtanex.nova.ui.theme.LeShiAppTheme

class VideoListActivity : BaseVideoListActivity() {

    companion object {
        fun createIntent(
            context: Context,
            query: VideoQuery,
            actorId: ActorId? = null,
            producerId: ProducerId? = null,
            pageTitle: String? = null,
            refreshOnResume: Boolean = false,
            layout: VideoListLayout = VideoListLayout.Grid,
            videoCoverOrientation: VideoCoverOrientation = VideoCoverOrientation.Landscape,
            showAdvertisements: Boolean = false,
        ): Intent {
            val intent = Intent(context, VideoListActivity::class.java)
            // The query is stored in the form returned by toQuery, not as the VideoQuery object
            // itself.
            intent.putExtra("q", query.toQuery())
            intent.putExtra("layout", layout)
            intent.putExtra(keyVideoCoverOrientation, videoCoverOrientation)
            // Ids are written as strings and only when given, so a null id leaves no extra under
            // its key.
            if (actorId != null) intent.putExtra("actor-id", actorId.toString())
            if (producerId != null) intent.putExtra("producer-id", producerId.toString())
            if (pageTitle != null) intent.putExtra("t", pageTitle)
            intent.putExtra("refresh-on-resume", refreshOnResume)
            intent.putExtra("show-advertisement", showAdvertisements)
            return intent
        }

        /**
         * Public so other code can read the orientation extra under the same key.
         */
        const val keyVideoCoverOrientation = "video-cover-orientation"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window draws behind the system bars, so the content must handle their insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // An intent without a layout extra, such as one not built by createIntent, falls back to
        // Grid.
        val layout = intent.getSerializableExtra("layout") as VideoListLayout? ?: VideoListLayout.Grid
        setContent {
            LeShiAppTheme {
                // checkNotNull throws IllegalStateException when videoQuery is null.
                VideoListScreen(
                    query = checkNotNull(videoQuery),
                    pageTitle = pageTitle,
                    refreshOnResume = refreshOnResume,
                    initialLayout = layout,
                    videoCoverOrientation = videoCoverOrientation,
                    showAdvertisements = showAdvertisements,
                    onAction = remember(this) { { action -> videoListAction(action) } }
                )
                viewModel.appError.value?.let {
                    ShowAppError(it)
                }
            }
        }
    }

}
