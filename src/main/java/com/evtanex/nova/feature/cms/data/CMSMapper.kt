/*
 * Converts JSON CMS sections into domain sections. It fills defaults for missing numbers and
 * strings, turns integer flags into booleans, orders the sections for display, and derives a video
 * query from a section's filters.
 */
package com.evtanex.nova.feature.cms.data

import com.evtanex.nova.domain.*
import com.evtanex.nova.domain.entity.*
import com.evtanex.nova.feature.cms.data.json.CMSSection as JsonCMSSection

/**
 * A flag is true only when it equals 1, so null, 0 and 2 all read as false. A missing displayNo
 * becomes 0, and null id lists stay null instead of becoming empty.
 */
fun JsonCMSSection.toDomain() = CMSSection(
    id = SectionId(id.orEmpty()),
    displayNo = displayNo ?: 0,
    moreVisible = isMoreVisible == 1,
    nextVisible = isNextVisible == 1,
    isBottomMoreVisible = isBottomShowMoreVisible == 1,
    isTitleVisible = isTitleVisible == 1,
    serial = serial ?: 0,
    title = title.orEmpty(),
    vipVisible = isVipVisible == 1,
    template = CMSSectionTemplate(templateId.orEmpty()),
    regionIds = videoRegionIds?.map(::RegionId)?.toSet(),
    videoProducerId = videoProducerId?.let(::ProducerId),
    videoActor = videoActor?.map(::ActorId),
    videoPaymentType = PaymentType.of(videoPaymentType),
    videoCategory = videoCategory,
    videoTagIds = videoTag?.map(::TagId),
    videoTopicIds = videoTopics?.map(::TopicId)?.toSet(),
    videoUploaderId = videoUploaderId,
    videoSortBy = videoSortBy,
    type = ContentType.of(type),
    topSeqno = topSeqno ?: 0,
    seqno = seqno ?: 0,
    // By code, not ordinal.
    hfType = CMSSectionHfType.entries.firstOrNull { it.code == hfType } ?: CMSSectionHfType.None,
)

/** Mapped in the documented order: displayNo ascending, then seqno descending. */
fun List<JsonCMSSection>.toSections() =
    map { it.toDomain() }.sortedWith(compareBy<CMSSection> { it.displayNo }.thenByDescending { it.seqno })

/**
 * The section's filter fields are passed unchanged and positionally, in this order.
 */
fun CMSSection.videoQuery() = VideoQuery(
    regionIds, videoProducerId, videoActor, videoPaymentType, videoCategory, videoTagIds, videoTopicIds,
    videoUploaderId, videoSortBy,
)
