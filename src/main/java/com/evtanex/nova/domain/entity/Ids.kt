package com.evtanex.nova.domain.entity

// Id wrappers print their raw value, so they travel as plain strings (intent extras, queries).
data class SectionId(val value: String) { override fun toString() = value }
data class RegionId(val value: String) { override fun toString() = value }
data class ProducerId(val value: String) { override fun toString() = value }
data class ActorId(val value: String) { override fun toString() = value }
data class TagId(val value: String) { override fun toString() = value }
data class TopicId(val value: String) { override fun toString() = value }
data class CMSSectionTemplate(val value: String) { override fun toString() = value }
