package com.evtanex.nova.feature.game.ui

/** A game category: games of [type], or, for type -1, the games carrying [tagId]. */
enum class GameCategory(val type: Int, val tagId: Int, val title: String) {
    Hot(-1, 7, "热门"),
    Chess(1, 0, "棋牌"),
    Slots(2, 0, "电子"),
    Live(3, 0, "真人"),
}
