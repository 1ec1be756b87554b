/*
 * Basic domain entities, including a content-type code mapped from the backend's integers.
 */
package com.evtanex.nova.domain.entity

enum class ContentType(val code: Int) {
    LongVideo(1), ShortVideo(2), Comic(3), Novel(4), Unknown(0);

    companion object {
        /**
         * Any unknown or null code maps to Unknown, for example of(7) or of(null), whereas
         * PaymentType.of returns null.
         */
        fun of(code: Int?) = entries.firstOrNull { it.code == code } ?: Unknown
    }
}

data class Tag(val id: String, val name: String)

data class Profile(val id: String, val showId: String, val isVisitor: Boolean, val name: String?)

/** The content of the ID card's QR code. */
data class QRCode(val content: String)
