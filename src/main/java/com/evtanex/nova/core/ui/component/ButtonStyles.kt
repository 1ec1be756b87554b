/*
 * Pairs the styles used for a positive and a negative button.
 */
package com.evtanex.nova.core.ui.component

data class ButtonStyles(
    val positive: ButtonStyle,
    val negative: ButtonStyle
)
