package com.evtanex.nova.video

import com.evtanex.nova.core.ui.model.toQuery
import com.evtanex.nova.core.ui.model.toVideoQuery
import com.evtanex.nova.domain.PaymentType
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.domain.entity.ActorId
import com.evtanex.nova.domain.entity.ProducerId
import com.evtanex.nova.domain.entity.RegionId
import com.evtanex.nova.domain.entity.TagId
import com.evtanex.nova.domain.entity.TopicId
import org.junit.Assert.assertEquals
import org.junit.Test

class VideoQueryFormTest {
    @Test
    fun theQueryFormReadsBackTheSameQuery() {
        val all = VideoQuery(
            setOf(RegionId("cn")), ProducerId("p 1"), listOf(ActorId("a1"), ActorId("a,2")), PaymentType.Vip,
            listOf("电影"), listOf(TagId("food"), TagId("city")), setOf(TopicId("pets")), "u&1=", "new",
        )
        listOf(all, VideoQuery(), VideoQuery(tagIds = listOf(TagId("food")), sortBy = "hot"))
            .forEach { assertEquals(it, it.toQuery().toVideoQuery()) }
    }
}
