/*
 * Typed wrapper for a comic's id, used to build its /comic/ route.
 */
package com.evtanex.nova.feature.comic.domain

data class ComicId(val value: String)
