/*
 * Header resource id and ratio for the announcement dialog, provided through
 * LocalAnnouncementDialogStyle.
 */
package com.evtanex.nova.feature.main.ui.component

import com.evtanex.nova.core.ui.theme.themeLocal

/** [ratio]: header width / height. */
class AnnouncementDialogStyleData(val headerResId: Int, val ratio: Float)

val LocalAnnouncementDialogStyle = themeLocal<AnnouncementDialogStyleData>()
