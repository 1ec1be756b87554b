package com.evtanex.nova.ui.theme

import com.evtanex.nova.core.ui.component.ButtonStyle

/**
 * Button styles for the positive and negative actions, read through LocalAppUpdateThemeData.
 */
class AppUpdateThemeData(
    val positiveButtonStyle: ButtonStyle,
    val negativeButtonStyle: ButtonStyle
) {
}
