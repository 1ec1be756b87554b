/*
 * Game data types read from the API; Game.toArgument keeps only url and name, the values the
 * navigateGamePlay callback receives.
 */
package com.evtanex.nova.feature.game.domain.entity

data class Game(val id: String, val name: String, val gameType: Int, val tagId: Int, val url: String) {
    fun toArgument() = GameArgument(url, name)
}

/** What opening a game needs. */
data class GameArgument(val url: String, val name: String)

data class GameBalance(val balance: Double)

data class GamePlatform(val code: String, val name: String)

data class MarqueeBanner(val customerServiceUrl: String, val banners: List<Banner>?, val marquees: List<Marquee>?) {
    data class Banner(val id: String, val title: String, val url: String)
    data class Marquee(val text: String)
}
