package com.evtanex.nova.feature.video.ui

import com.evtanex.nova.domain.VideoQuery

data class VideoListArgument(val query: VideoQuery, val name: String)

enum class VideoListLayout { Grid, List }
