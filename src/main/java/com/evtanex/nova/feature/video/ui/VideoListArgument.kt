package com.evtanex.nova.feature.video.ui

import android.content.Context
import com.evtanex.nova.VideoListActivity
import com.evtanex.nova.domain.VideoQuery

data class VideoListArgument(val query: VideoQuery, val name: String)

enum class VideoListLayout { Grid, List }

/** The argument's videos in VideoListActivity, titled with its name. */
fun Context.openVideoList(arg: VideoListArgument) =
    startActivity(VideoListActivity.createIntent(this, arg.query, pageTitle = arg.name))
