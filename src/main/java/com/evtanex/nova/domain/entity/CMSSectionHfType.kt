/*
 * Lists the pin placements a section can have, each pairing an integer code with a label.
 */
package com.evtanex.nova.domain.entity

enum class CMSSectionHfType(val code: Int, val debugMessage: String) {
    None(1, "無"),
    PinToTop(2, "置頂"),
    PinToBottom(3, "置底");
}
