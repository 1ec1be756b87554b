/*
 * Derives a CMS page's route and one channel id per tab.
 */
package com.evtanex.nova.feature.cms.ui.model

import com.evtanex.nova.feature.cms.domain.entity.*

fun Nav.CMS.route() = "/cms/$id"

fun Nav.CMS.getChannelIds() = tabs.map { CMSChannelId(it.name, id, it.id) }
