/*
 * Holds the game hall reply parsed from JSON: lists of game type ids, tag ids and tp codes, plus
 * an error reported through Response.
 */
package com.evtanex.nova.feature.game.data.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtanex.nova.data.json.Error
import com.evtanex.nova.data.json.Response

/**
 * Each list may arrive as null as well as empty, so callers must check for both.
 */
@Keep
data class GetGameHallResponse(
    @SerializedName("game_type")
    val gameType: List<Int>? = emptyList(),
    @SerializedName("tag_id")
    val tagId: List<Int>? = emptyList(),
    @SerializedName("tp_code")
    val tpCode: List<String>? = emptyList(),
    override val error: Error?,
) : Response
