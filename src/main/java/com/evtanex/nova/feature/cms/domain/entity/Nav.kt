/*
 * CMS pages and their tabs. CMSChannelId pairs a tab with its CMS and, as a data class, serves as
 * a cache key.
 */
package com.evtanex.nova.feature.cms.domain.entity

sealed class Nav {
    data class CMS(val id: String, val name: String, val tabs: List<Tab>) : Nav()
    data class Tab(val id: String, val name: String)
}

data class CMSId(val value: String)

data class CMSChannelId(val name: String, val cmsId: String, val tabId: String)
