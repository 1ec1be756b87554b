/*
 * Caches each CMS channel's sorted sections in memory. It also keeps a preview click timestamp
 * both as Compose state and in private shared preferences, so the timestamp survives restarts.
 */
package com.evtanex.nova.feature.cms.ui

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.*
import com.evtanex.nova.core.ui.component.BaseViewModel
import com.evtanex.nova.data.Api
import com.evtanex.nova.domain.entity.CMSSection
import com.evtanex.nova.feature.cms.data.json.CMSSection as JsonCMSSection
import com.evtanex.nova.feature.cms.data.toSections
import com.evtanex.nova.feature.cms.domain.entity.CMSChannelId

private const val PREVIEW_CLICK_DATE = "preview_click_date"

class CMSScreenViewModel(private val api: Api, context: Context) : BaseViewModel("CMS頁VM") {
    private val prefs = context.getSharedPreferences("cms", Context.MODE_PRIVATE)
    /**
     * Keyed by channel id. syncCachedChannelResults drops entries for channels no longer listed,
     * and no other code here removes entries.
     */
    private val cachedChannelResults = mutableMapOf<CMSChannelId, List<CMSSection>>()
    private val clickDate = mutableLongStateOf(prefs.getLong(PREVIEW_CLICK_DATE, 0L))
    val previewClickDate: State<Long> get() = clickDate

    fun syncCachedChannelResults(ids: List<CMSChannelId>) {
        cachedChannelResults.keys.retainAll(ids.toSet())
    }

    /** The channel's sections, loaded once and then cached. */
    suspend fun sections(id: CMSChannelId) = cachedChannelResults[id]
        ?: api.get<List<JsonCMSSection>>("sections?channel=${id.tabId}").toSections().also { cachedChannelResults[id] = it }

    /**
     * A strict comparison against 604,800,000 ms: timestamps exactly seven days apart give false,
     * and one millisecond more gives true.
     */
    fun isTimestampMoreThanSevenDays(now: Long, then: Long) = now - then > 7 * 24 * 60 * 60 * 1000L

    fun setPreviewClickDate(date: Long) {
        // The state is updated first for the UI; then apply writes the preference asynchronously.
        clickDate.longValue = date
        prefs.edit().putLong(PREVIEW_CLICK_DATE, date).apply()
    }
}

@Composable
fun ShareLabel() = Text("分享")
