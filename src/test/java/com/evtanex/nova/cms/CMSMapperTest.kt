/*
 * Checks that toSections maps parsed CMS section JSON into domain sections. It covers their order,
 * header and footer type codes, integer visibility flags, content type and video query. The JSON
 * holds one section with every field set, one with flags at 0, one with no flags, and one with an
 * unknown hf_type.
 */
package com.evtanex.nova.cms

import com.evtanex.nova.domain.*
import com.evtanex.nova.domain.entity.*
import com.evtanex.nova.domain.entity.CMSSectionHfType.*
import com.evtanex.nova.feature.cms.data.*
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class CMSMapperTest {
    private val json = """[
        {"id":"a","displayno":2,"seqno":9,"hf_type":1,"more_isvisible":1,"next_isvisible":1,"show_more_isvisible":1,
         "title_is_visible":1,"vip_isvisible":1,"type":2,"video_payment_type":1,"video_region_ids":["r"],
         "video_producer_id":"p","video_actor":["ac"],"video_category":["c"],"video_tag":["g"],"video_topic":["x"],
         "video_uploader_id":"u","video_sortby":"new"},
        {"id":"b","displayno":1,"seqno":2,"hf_type":2,"more_isvisible":0,"title_is_visible":0},
        {"id":"c","displayno":1,"seqno":5,"hf_type":3},
        {"id":"d","displayno":3,"hf_type":9}]"""

    @Test
    fun mapsFlagsHfTypesAndOrder() {
        val sections = Gson().fromJson(json, Array<com.evtanex.nova.feature.cms.data.json.CMSSection>::class.java).toList().toSections()
        // The mapper decides the order; the JSON lists the sections as a, b, c, d.
        assertEquals(listOf("c", "b", "a", "d"), sections.map { it.id.value })
        // hf_type 1 maps to None, 2 to PinToTop, 3 to PinToBottom, and the unknown 9 to None.
        assertEquals(listOf(PinToBottom, PinToTop, None, None), sections.map { it.hfType })
        val (c, b, a) = sections
        val flags = { s: CMSSection -> listOf(s.moreVisible, s.nextVisible, s.isBottomMoreVisible, s.isTitleVisible, s.vipVisible) }
        // Absent flags read false just like 0, as c shows; a's flags, all 1, read true.
        assertEquals(listOf(List(5) { false }, List(5) { false }, List(5) { true }), listOf(c, b, a).map(flags))
        // type 2 maps to ShortVideo; a missing type gives Unknown.
        assertEquals(ContentType.ShortVideo, a.type)
        assertEquals(ContentType.Unknown, c.type)
        // video_payment_type 1 maps to PaymentType.Vip, and each video_* field fills its matching
        // query field.
        assertEquals(
            VideoQuery(setOf(RegionId("r")), ProducerId("p"), listOf(ActorId("ac")), PaymentType.Vip, listOf("c"),
                listOf(TagId("g")), setOf(TopicId("x")), "u", "new"),
            a.videoQuery(),
        )
        // A section with no video fields yields the default query.
        assertEquals(VideoQuery(), c.videoQuery())
    }
}
