/*
 * Holds one content section as parsed from JSON by Gson, covering its display order, visibility
 * flags, title, template and the video filter lists. Every property is nullable, because Gson
 * leaves a key that is absent from the JSON as null.
 */
package com.evtanex.nova.feature.cms.data.json

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string fixes the JSON key, so a Kotlin property can be renamed without
 * breaking parsing, while editing the string changes which key is read. Visibility flags are typed
 * Int? rather than Boolean, so callers must compare the numbers themselves.
 */
data class CMSSection(
    @SerializedName("id") val id: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("displayno") val displayNo: Int?,
    @SerializedName("more_isvisible") val isMoreVisible: Int?,
    @SerializedName("next_isvisible") val isNextVisible: Int?,
    @SerializedName("show_more_isvisible") val isBottomShowMoreVisible: Int?,
    @SerializedName("seqno") val seqno: Int?,
    @SerializedName("top_seqno") val topSeqno: Int?,
    @SerializedName("hf_type") val hfType: Int?,
    @SerializedName("title_is_visible") val isTitleVisible: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("vip_isvisible") val isVipVisible: Int?,
    @SerializedName("template_id") val templateId: String?,
    @SerializedName("video_region_ids") val videoRegionIds: List<String>?,
    @SerializedName("video_producer_id") val videoProducerId: String?,
    @SerializedName("video_actor") val videoActor: List<String>?,
    @SerializedName("video_category") val videoCategory: List<String>?,
    @SerializedName("video_tag") val videoTag: List<String>?,
    @SerializedName("video_topic") val videoTopics: List<String>?,
    @SerializedName("video_uploader_id") val videoUploaderId: String?,
    @SerializedName("video_payment_type") val videoPaymentType: Int?,
    @SerializedName("serial") val serial: Int?,
    @SerializedName("video_sortby") val videoSortBy: String?,
    @SerializedName("type") val type: Int?
)
