/*
 * Holds the UI video model and turns a VideoQuery into a URL-style string and back, so a filter
 * set can travel inside routes. Each value is URL-encoded on the way out, which turns a comma
 * inside a value into %2C. That keeps splitting on bare commas on the way back unambiguous.
 */
package com.evtanex.nova.core.ui.model

import com.evtanex.nova.domain.*
import com.evtanex.nova.domain.entity.*
import java.net.*

data class Video(
    val id: String,
    val title: String,
    val description: String? = null,
    val short: Boolean = false,
    val related: List<Video>? = null,
)

/** The URL query form of the query's non-null fields, for example "tag=a,b&sort=new". */
fun VideoQuery.toQuery(): String = listOf(
    "region" to regionIds, "producer" to producerId?.let(::listOf), "actor" to actorIds,
    "payment" to paymentType?.code?.let(::listOf), "category" to categories, "tag" to tagIds,
    "topic" to topicIds, "uploader" to uploaderId?.let(::listOf), "sort" to sortBy?.let(::listOf),
).filter { it.second != null }.joinToString("&") { (key, values) ->
    key + "=" + values!!.joinToString(",") { URLEncoder.encode(it.toString(), "UTF-8") }
}

/** The inverse of toQuery. */
fun String.toVideoQuery(): VideoQuery {
    // Parts without "=" are dropped, and a repeated key keeps its last value; an empty string
    // gives a query with every field null.
    val fields = split("&").filter { "=" in it }.associate { part ->
        part.substringBefore("=") to part.substringAfter("=").split(",").map { URLDecoder.decode(it, "UTF-8") }
    }
    // Single-value fields read only the first value, so "sort=new,old" gives sortBy "new". A
    // payment value that is not a number, or not a known code, gives null.
    return VideoQuery(
        regionIds = fields["region"]?.map(::RegionId)?.toSet(),
        producerId = fields["producer"]?.first()?.let(::ProducerId),
        actorIds = fields["actor"]?.map(::ActorId),
        paymentType = fields["payment"]?.first()?.toIntOrNull()?.let(PaymentType::of),
        categories = fields["category"],
        tagIds = fields["tag"]?.map(::TagId),
        topicIds = fields["topic"]?.map(::TopicId)?.toSet(),
        uploaderId = fields["uploader"]?.first(),
        sortBy = fields["sort"]?.first(),
    )
}
