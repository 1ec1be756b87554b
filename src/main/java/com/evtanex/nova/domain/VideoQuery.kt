package com.evtanex.nova.domain

import com.evtanex.nova.domain.entity.*

/** The filters a video list is built from; null means unset. */
data class VideoQuery(
    val regionIds: Set<RegionId>? = null,
    val producerId: ProducerId? = null,
    val actorIds: List<ActorId>? = null,
    val paymentType: PaymentType? = null,
    val categories: List<String>? = null,
    val tagIds: List<TagId>? = null,
    val topicIds: Set<TopicId>? = null,
    val uploaderId: String? = null,
    val sortBy: String? = null,
)

enum class PaymentType(val code: Int) {
    Free(0), Vip(1), Paid(2);

    companion object {
        fun of(code: Int?) = entries.firstOrNull { it.code == code }
    }
}

/** The short videos of a query, played from the video with the given id. */
data class PlaylistId(val query: VideoQuery, val videoId: String)
