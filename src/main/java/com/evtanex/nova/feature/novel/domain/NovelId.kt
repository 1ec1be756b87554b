/*
 * Typed novel id; data class equality compares the wrapped string.
 */
package com.evtanex.nova.feature.novel.domain

data class NovelId(val value: String)
