/*
 * Checks that toQuery and toVideoQuery round-trip a fully set VideoQuery, an empty one and a
 * partly set one.
 */
package com.evtanex.nova.video

import com.evtanex.nova.core.ui.model.*
import com.evtanex.nova.domain.*
import com.evtanex.nova.domain.entity.*
import org.junit.Assert.assertEquals
import org.junit.Test

class VideoQueryFormTest {
    @Test
    fun theQueryFormReadsBackTheSameQuery() {
        // The values include a space, a comma, an ampersand and an equals sign, which the text
        // form must carry so they read back unchanged.
        val all = VideoQuery(
            setOf(RegionId("cn")), ProducerId("p 1"), listOf(ActorId("a1"), ActorId("a,2")), PaymentType.Vip,
            listOf("电影"), listOf(TagId("food"), TagId("city")), setOf(TopicId("pets")), "u&1=", "new",
        )
        listOf(all, VideoQuery(), VideoQuery(tagIds = listOf(TagId("food")), sortBy = "hot"))
            .forEach { assertEquals(it, it.toQuery().toVideoQuery()) }
    }
}
