/*
 * Exercises the search flow. A keyword is typed and submitted from the suggestion route, result
 * tabs for each type are switched by tapping or swiping, and recommended tags open their own
 * lists. The checks read the current back stack arguments, the intents the application started,
 * and the "history" value in the "search" shared preferences.
 */
package com.evtanex.nova.search

import android.app.Application
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.*
import androidx.test.core.app.ApplicationProvider
import com.evtanex.nova.*
import com.evtanex.nova.feature.comic.ui.navigation.composeAllComicScreens
import com.evtanex.nova.feature.novel.ui.navigation.composeAllNovelScreens
import com.evtanex.nova.feature.search.ui.navigation.composeSearchScreen
import org.junit.Assert.assertEquals
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule(order = 0) val stub = StubRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val nav get() = appNavController
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun start() = compose.host("/search/suggestion") {
        // The first callback pops the back stack; the second navigates to the suggestion route.
        composeSearchScreen({ nav.popBackStack() }, { nav.navigate("/search/suggestion") })
        composeAllComicScreens()
        composeAllNovelScreens()
        // An empty destination, so a tag that opens a short video list lands on a route whose q
        // argument arg() can read.
        composable("/shortvideo/list?name={name}&q={q}") {}
    }

    private fun arg(key: String) = nav.currentBackStackEntry!!.arguments!!.getString(key)

    private fun search(keyword: String) {
        start()
        // The only node with a set-text action is the keyword field.
        compose.onNode(hasSetTextAction()).performTextInput(keyword)
        compose.onNodeWithText("搜索").performClick()
    }

    @Test
    fun keywordShowsTheResultsOfEachType() {
        search("之")
        compose.waitFor("美食之旅")
        compose.onNodeWithText("喜剧之王").assertExists()
        compose.onNodeWithText("小说").performClick()
        compose.waitFor("迷雾之城")
        compose.onNodeWithText("漫画").performClick()
        compose.waitFor("龙之战士")
        compose.onNodeWithText("龙之战士").performClick()
        compose.waitFor("Dragons")
        compose.onNodeWithText("甲").assertExists()
        // Only the submitted keyword is stored, as the whole history value.
        assertEquals("之", context.getSharedPreferences("search", 0).getString("history", null))
    }

    @Test
    fun swipingThePagerLoadsThatType() {
        search("旅")
        compose.waitFor("美食之旅")
        compose.onNodeWithText("美食之旅").performTouchInput { swipeLeft() }
        compose.waitFor("狗狗旅行")
    }

    @Test
    fun recommendedTagsOpenTheirOwnLists() {
        start()
        compose.waitFor("旅行")
        compose.onNodeWithText("旅行").performClick()
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(VideoListActivity::class.java.name, intent.component!!.className)
        // The travel tag leaves the screen for VideoListActivity and passes its query as the q
        // extra.
        assertEquals("tag=travel", intent.getStringExtra("q"))
        compose.onNodeWithText("萌宠").performClick()
        compose.runOnIdle { assertEquals("topic=pets", arg("q")) }
        // Each pass pops whatever the previous tap opened, taps the next tag, and checks that its
        // list shows one title and not the other.
        for ((tag, shown, hidden) in listOf(Triple("热血", "少年英雄", "初恋日记"), Triple("仙侠", "剑仙传", "迷雾之城"))) {
            compose.runOnIdle { nav.popBackStack() }
            compose.waitFor(tag)
            compose.onNodeWithText(tag).performClick()
            compose.waitFor(shown)
            compose.onNodeWithText(hidden).assertDoesNotExist()
        }
        // The last tag's list is on top, so its tags argument names that tag.
        compose.runOnIdle { assertEquals("xianxia", arg("tags")) }
    }

    @Test
    fun emptyKeywordDoesNothing() {
        start()
        compose.onNodeWithText("搜索").performClick()
        compose.runOnIdle { assertEquals("/search/suggestion", nav.currentDestination!!.route) }
        // null shows that an empty keyword wrote nothing to the history.
        assertEquals(null, context.getSharedPreferences("search", 0).getString("history", null))
    }
}
