/*
 * Holds one CMS section's configuration as immutable values: its ordering numbers, visibility
 * flags, title and template, plus optional video filters (regions, producer, actors, payment type,
 * categories, tags, topics, uploader, sort), its content type and its pin placement.
 */
package com.evtanex.nova.domain.entity

import com.evtanex.nova.domain.PaymentType

/**
 * As a data class, its equals, hashCode and copy cover all constructor fields, so a settings
 * change means making a new instance with copy.
 */
data class CMSSection(
    /** id */
    val id: SectionId,
    /** 顯示順序, 數字越小順序越前 */
    val displayNo: Int,
    /** 是否推薦 */
    val moreVisible: Boolean,
    /** 是否下一个栏位 */
    val nextVisible: Boolean,
    /** 是否推薦(底部) */
    val isBottomMoreVisible: Boolean,
    /** 是否显示Section Title */
    val isTitleVisible: Boolean,
    /** 導流器 */
    val serial: Int,
    /** 栏位名称 */
    val title: String,
    /** 只对VIP显示 */
    val vipVisible: Boolean,
    val template: CMSSectionTemplate,
    val regionIds: Set<RegionId>?,
    val videoProducerId: ProducerId?,
    val videoActor: List<ActorId>?,
    val videoPaymentType: PaymentType?,
    val videoCategory: List<String>?,
    val videoTagIds: List<TagId>?,
    val videoTopicIds: Set<TopicId>?,
    val videoUploaderId: String?, //type = V的條件篩選
    val videoSortBy: String?, //type = V的排序
    val type: ContentType,
    val topSeqno: Int,
    /** 在display_no相同的情況下, 數字越大會被排在越前面 */
    val seqno: Int,
    val hfType: CMSSectionHfType
)
