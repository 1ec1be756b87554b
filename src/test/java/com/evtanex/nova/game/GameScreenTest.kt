/*
 * Drives the game module under Robolectric. Each UI test hosts the game routes in a NavHost at
 * "/game" and waits for the hall to load from the rule's stub. It then taps categories or games
 * and reads the intents the activity started through its Robolectric shadow. Settings on the stub,
 * such as the locked flag, must be made before open() sets the content. The last two tests bypass
 * the UI and call the view model and the paging source taken from Koin directly.
 */
package com.evtanex.nova.game

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.*
import androidx.navigation.compose.*
import androidx.paging.PagingSource.*
import com.evtanex.nova.StubRule
import com.evtanex.nova.feature.game.data.GameRepository
import com.evtanex.nova.feature.game.domain.GameQuery
import com.evtanex.nova.feature.game.domain.entity.Game
import com.evtanex.nova.feature.game.ui.*
import com.evtanex.nova.feature.game.ui.navigation.composeGameModuleScreens
import com.evtanex.nova.ui.theme.LeShiAppTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.*
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pins the screen to 360 by 800 dp, so the set of composed nodes the tests look for does not
 * depend on a default device size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GameScreenTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so it is applied before the compose rule and
     * ends after it.
     */
    @get:Rule(order = 0) val stubRule = StubRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Counts matches without asserting, so it returns false instead of throwing and can be polled
     * inside waitUntil.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun open() {
        compose.setContent { LeShiAppTheme { NavHost(rememberNavController(), "/game") { composeGameModuleScreens(PaddingValues()) } } }
        // Both labels must appear within 5000 ms before a test may click; the later waits use the
        // same bound.
        compose.waitUntil(5000) { shows("老虎机") && shows("电子") }
    }

    /**
     * Peeking leaves the intent queued, so repeated calls see the same intent until
     * nextStartedActivity removes it.
     */
    private fun started() = shadowOf(compose.activity).peekNextStartedActivity()

    @Test
    fun hallCategoriesAndTheirGames() {
        open()
        listOf("热门", "棋牌", "老虎机", "百家乐").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("真人").assertDoesNotExist() // type 3 is not in the hall
        compose.onNodeWithText("棋牌").performClick()
        // Waiting for "老虎机" to vanish proves the list switched to the tapped category instead of
        // still showing the first one.
        compose.waitUntil(5000) { shows("斗地主") && shows("麻将") && !shows("老虎机") }
        compose.onNodeWithText("斗地主").performClick()
        compose.waitUntil(5000) { started() != null }
        assertEquals(Intent.ACTION_VIEW, started().action)
        assertEquals(true, started().dataString!!.endsWith("/g1"))
        shadowOf(compose.activity).nextStartedActivity // the game's, taken off
        compose.onNodeWithText("客服").performClick()
        // With the game's intent removed, the peek now sees the intent started by this click.
        compose.waitUntil(5000) { started()?.dataString == "https://nova.example/cs" }
    }

    @Test
    fun lockedMemberCannotPlay() {
        // Set before open(), so the hall loads with the member already locked.
        stubRule.stub.locked = true
        open()
        compose.onNodeWithText("老虎机").performClick()
        compose.waitUntil(5000) { shows("会员已锁定，请联系客服") }
        // null means the click showed the message and started no activity.
        assertEquals(null, started())
    }

    @Test
    fun hotMatchesByTagAndButtonFollowsOffset() = runBlocking {
        val koin = KoinPlatform.getKoin()
        val vm = koin.get<GameViewModel>()
        koin.get<GameRepository>().games.value = listOf(Game("a", "A", 1, 7, ""), Game("b", "B", -1, 0, ""), Game("c", "C", 2, 7, ""))
        // Only a and c, which share 7 as their fourth argument, are kept; b, with 0 there, is
        // dropped.
        assertEquals(listOf("a", "c"), vm.currGameList.first().map { it.id })
        assertEquals(true, vm.isFloatingButtonVisible.first())
        // The accumulated offset goes from 0 to 40, which hides the button, then to 40 - 50 = -10,
        // which shows it again.
        vm.increaseAccumulateScrollOffset(40f)
        assertEquals(false, vm.isFloatingButtonVisible.first())
        vm.increaseAccumulateScrollOffset(-50f)
        assertEquals(true, vm.isFloatingButtonVisible.first())
    }

    @Test
    fun pages() = runBlocking {
        val source = GamePageDataSource(KoinPlatform.getKoin().get(), GameQuery(-1, 7))
        // A result that is not a Page fails the test with a cast exception instead of being
        // compared.
        suspend fun load(params: LoadParams<Int>) = source.load(params) as LoadResult.Page
        // Load size 1 with no placeholders, so each page holds one game and two pages give exactly
        // two ids.
        val first = load(LoadParams.Refresh(null, 1, false))
        val second = load(LoadParams.Append(first.nextKey!!, 1, false))
        val last = load(LoadParams.Append(second.nextKey!!, 1, false))
        assertEquals(listOf("g3", "g5"), (first.data + second.data).map { it.id })
        // The third append is empty with a null next key, which ends the paging after the second
        // game.
        assertEquals(emptyList<Game>() to null, last.data to last.nextKey)
    }
}
