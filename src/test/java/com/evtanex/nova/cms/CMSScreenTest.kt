/*
 * Robolectric tests of the CMS screen in MainActivity against the stub backend, run on a 1600 dp
 * tall screen. The first test checks that section titles are stacked in the expected order, that a
 * hidden title is absent, and that the first section's link starts VideoListActivity with the q
 * and t extras. The second checks the seven-day rule and that the share button stores a click time
 * and opens /account/share. EmptyNavTest checks that an empty nav list starts on /account.
 */
package com.evtanex.nova.cms

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.*
import com.evtanex.nova.*
import com.evtanex.nova.core.ui.model.toQuery
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.data.Api
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.domain.entity.TagId
import com.evtanex.nova.feature.cms.ui.CMSScreenViewModel
import com.evtanex.nova.ui.navigation.BottomNavGraph
import com.evtanex.nova.ui.theme.LeShiAppTheme
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

private fun currentRoute() = GlobalContext.get().get<NavigationManager>().navController().currentDestination?.route

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CMSScreenTest {
    @get:Rule(order = 0) val stub = StubRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstTabShowsSectionsInOrderAndMoreOpensVideoList() {
        rule.waitFor("搞笑", timeoutMillis = 10_000)
        // Top edges in root coordinates; the list equalling its sorted copy means each title sits
        // below the one before it.
        val tops = listOf("旅行", "短视频", "搞笑").map { rule.onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }
        assertEquals(tops.sorted(), tops)
        rule.onAllNodesWithText("美食").assertCountEquals(0) // title not visible
        rule.onAllNodesWithText("更多")[0].performClick() // the first section's
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(VideoListActivity::class.java.name, intent.component?.className)
        // q carries the query string and t the page title, the extras BaseVideoListActivity reads.
        assertEquals(VideoQuery(tagIds = listOf(TagId("travel")), sortBy = "new").toQuery(), intent.getStringExtra("q"))
        assertEquals("旅行", intent.getStringExtra("t"))
    }

    @Test
    fun sevenDaysRuleAndShareClick() {
        // Built directly, because the date check needs no backend.
        val model = CMSScreenViewModel(Api { "" }, rule.activity)
        val week = 7 * 24 * 60 * 60 * 1000L
        // With a start of 5, exactly seven days later (week + 5) is not more than seven days, and
        // one millisecond later is, so the bound is strict.
        assertFalse(model.isTimestampMoreThanSevenDays(week + 5, 5))
        assertTrue(model.isTimestampMoreThanSevenDays(week + 6, 5))

        rule.waitFor("分享", timeoutMillis = 10_000)
        rule.onNodeWithText("分享").performClick()
        rule.waitForIdle()
        // The click stores a non-zero preview click time in the cms preferences.
        assertNotEquals(0L, rule.activity.getSharedPreferences("cms", 0).getLong("preview_click_date", 0))
        assertEquals("/account/share", currentRoute())
    }
}

@RunWith(RobolectricTestRunner::class)
class EmptyNavTest {
    @get:Rule(order = 0) val stub = StubRule()
    @get:Rule(order = 1) val rule = createComposeRule()

    @Test
    fun noNavsStartsOnAccount() {
        // BottomNavGraph is hosted directly, without MainActivity, and given no navs.
        rule.setContent { LeShiAppTheme { BottomNavGraph(emptyList(), PaddingValues()) } }
        rule.waitForIdle()
        assertEquals("/account", currentRoute())
    }
}
