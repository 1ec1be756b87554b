/*
 * Robolectric UI tests of MainActivity against the stub backend. StubRule has order 0 so the
 * stub's base URL is stored before the activity starts. One test checks the bottom bar's entries
 * and navigation to /account. The other checks that the bar is hidden on a short video route, that
 * the player's next button moves the counter, and that going back shows the bar again with its
 * entry for /account selected. ThemeTest checks values read through the app theme.
 */
package com.evtanex.nova

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.*
import androidx.compose.ui.test.*
import com.evtanex.nova.core.ui.component.Background
import com.evtanex.nova.domain.*
import com.evtanex.nova.domain.entity.TopicId
import com.evtanex.nova.feature.shortvideo.ui.navigation.shortVideoPlayRoute
import com.evtanex.nova.feature.cms.ui.theme.LocalCMSScreenThemeData
import com.evtanex.nova.ui.theme.LeShiAppTheme
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule(order = 0) val stubRule = StubRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun mainActivityShowsTheBackendsNavsInTheBottomBar() {
        rule.waitFor("视频")
        rule.onNodeWithText("精选").assertExists()
        rule.onNodeWithText("我的").performClick()
        // runOnIdle lets the navigation triggered by the click finish before the route is read.
        rule.runOnIdle { assertEquals("/account", appNavController.currentDestination?.route) }
    }

    @Test
    fun barShowsOnItsOwnRoutesOnlyAndHighlightsTheCurrentOne() {
        rule.waitFor("视频")
        // Puts /account under the player, so popping back from the player lands there.
        rule.runOnIdle { appNavController.navigate("/account") } // as the CMS head's profile icon does
        rule.runOnIdle { appNavController.navigate(shortVideoPlayRoute(PlaylistId(VideoQuery(topicIds = setOf(TopicId("pets"))), "v6"))) }
        // The counter reading 1/2 shows the stub returns two videos for this topic and the player
        // starts at index 0.
        rule.waitFor("1/2")
        rule.onNodeWithText("我的").assertDoesNotExist()
        rule.onNodeWithContentDescription("下一个").performClick()
        rule.onNodeWithText("2/2").assertExists()
        // Popping the player returns to /account, where the bar is shown again.
        rule.onNodeWithContentDescription("返回").performClick()
        rule.waitFor("我的")
        rule.onNodeWithText("我的").assertIsSelected()
        rule.onNodeWithText("视频").assertIsNotSelected()
    }
}

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    @get:Rule val rule = createComposeRule()

    /**
     * No StubRule runs here to stop Koin, so each test stops it itself.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun screensReadTheAppThemesValues() {
        var background: Background? = null
        var fontScale = 0f
        rule.setContent {
            LeShiAppTheme {
                background = LocalCMSScreenThemeData.current.backgroundImage
                fontScale = LocalDensity.current.fontScale
            }
        }
        assertEquals(Background.Drawable(R.drawable.img_lsav_app_background), background)
        // A default Robolectric configuration leaves the font scale at 1.
        assertEquals(1f, fontScale)
    }
}
