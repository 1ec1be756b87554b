package com.evtanex.nova.feature.video.data

import com.evtanex.nova.core.ui.model.*
import com.evtanex.nova.data.Api
import com.evtanex.nova.domain.VideoQuery

/** One page (from 1) of the videos matching the query; short = null takes both kinds. */
suspend fun Api.videos(query: VideoQuery, page: Int = 1, short: Boolean? = null, size: Int = 20): List<Video> =
    get("videos?${query.toQuery()}&page=$page&size=$size" + (short?.let { "&short=" + if (it) 1 else 0 } ?: ""))

suspend fun Api.video(id: String): Video = get("video?id=$id")
