/*
 * Activity base that reads its list settings from the starting intent's extras; each property
 * reads the extra again on every access. It also provides an activity-scoped VideoListViewModel
 * from Koin. List actions either finish the activity or start MainActivity with a route extra
 * pointing at the chosen video.
 */
package com.evtanex.nova.feature.video.ui

import android.content.Intent
import androidx.activity.ComponentActivity
import com.evtanex.nova.*
import com.evtanex.nova.core.ui.model.toVideoQuery
import com.evtanex.nova.feature.video.ui.component.VideoCoverOrientation
import com.evtanex.nova.feature.video.ui.navigation.videoRoute
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Reads the extras VideoListActivity.createIntent writes and handles the list's actions. */
open class BaseVideoListActivity : ComponentActivity() {
    /**
     * Null when the q extra is absent; otherwise the stored query string is parsed back into a
     * VideoQuery.
     */
    val videoQuery get() = intent.getStringExtra("q")?.toVideoQuery()
    val pageTitle: String? get() = intent.getStringExtra("t")
    val refreshOnResume get() = intent.getBooleanExtra("refresh-on-resume", false)
    val showAdvertisements get() = intent.getBooleanExtra("show-advertisement", false)
    /**
     * An absent extra falls back to landscape covers.
     */
    val videoCoverOrientation
        get() = intent.getSerializableExtra(VideoListActivity.keyVideoCoverOrientation) as VideoCoverOrientation?
            ?: VideoCoverOrientation.Landscape
    val viewModel: VideoListViewModel by viewModel()

    /**
     * Open does not navigate inside this activity; MainActivity receives the video's route and
     * shows it.
     */
    fun videoListAction(action: VideoListAction) = when (action) {
        VideoListAction.Back -> finish()
        is VideoListAction.Open ->
            startActivity(Intent(this, MainActivity::class.java).putExtra("route", videoRoute(action.video)))
    }
}
