/*
 * Hosts the filter, discover, app center and develop routes in one navigation graph per test and
 * drives each screen against the rule's stub. Results are checked either as intents pulled from
 * the application's Robolectric shadow or as the current back stack entry of appNavController.
 */
package com.evtanex.nova.screens

import android.app.Application
import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.*
import androidx.test.core.app.ApplicationProvider
import com.evtanex.nova.*
import com.evtanex.nova.core.ui.model.toVideoQuery
import com.evtanex.nova.domain.entity.TagId
import com.evtanex.nova.feature.appcenter.ui.navigation.*
import com.evtanex.nova.feature.develop.ui.navigation.composeDevelopModuleScreens
import com.evtanex.nova.feature.discover.ui.navigation.composeDiscoverModuleScreens
import com.evtanex.nova.feature.filter.ui.navigation.composeFilterScreen
import org.junit.Assert.assertEquals
import org.junit.*
import org.junit.runner.RunWith
import kotlinx.coroutines.test.StandardTestDispatcher
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @get:Rule(order = 0) val stub = StubRule()
    // Screen loads resume on the backend client's thread; a standard dispatcher runs them on the test thread.
    @get:Rule(order = 1) val compose = createComposeRule(StandardTestDispatcher())
    /**
     * A getter, so each use reads appNavController at the moment of the call rather than once at
     * construction.
     */
    private val nav get() = appNavController
    /**
     * Each read removes the intent from the queue, so the tests read it once into a local.
     */
    private val started get() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    private fun start(route: String) = compose.host(route) {
        composeFilterScreen(PaddingValues(), navigateUp = { nav.popBackStack() })
        composeDiscoverModuleScreens(PaddingValues())
        composeAccountAppCenterScreen()
        composeDashboardAppCenterScreen()
        composeDevelopModuleScreens()
        // An empty destination gives the discover screen a target for its video route, so the id
        // argument can be read back.
        composable("/video/{id}") {}
    }

    @Test
    fun filterListsTheChosenTags() {
        start("/filter")
        compose.waitFor("城市")
        compose.onNodeWithText("城市").performClick()
        compose.onNodeWithText("美食").performClick()
        compose.onNodeWithText("确定").performClick()
        val intent = started
        assertEquals(VideoListActivity::class.java.name, intent.component!!.className)
        // The extra carries the query as text; parsed back, the tags keep the order in which they
        // were tapped.
        assertEquals(listOf(TagId("city"), TagId("food")), intent.getStringExtra("q")!!.toVideoQuery().tagIds)
    }

    @Test
    fun discoverTabShowsItsCategoryAndOpensAVideo() {
        start("/discover")
        compose.waitFor("城市夜景")
        compose.onNodeWithText("电影").performClick()
        compose.waitFor("喜剧之王")
        // The earlier category's item is gone, so the list was replaced rather than extended.
        compose.onNodeWithText("城市夜景").assertDoesNotExist()
        compose.onNodeWithText("喜剧之王").performClick()
        compose.runOnIdle { assertEquals("v3", nav.currentBackStackEntry!!.arguments!!.getString("id")) }
    }

    @Test
    fun appCenterOpensTheAppsLinkAndGoesBack() {
        start("/dashboard/apps")
        compose.waitFor("Nova Music")
        compose.onNodeWithText("Nova Music").performClick()
        val intent = started
        assertEquals(Intent.ACTION_VIEW to "https://nova.example/m", intent.action to intent.dataString)
        // Navigating from the dashboard app center to the account one puts a back button on
        // screen, and tapping it must return to the dashboard route.
        compose.runOnIdle { nav.navigate("/account/apps") }
        compose.waitUntilAtLeastOneExists(hasContentDescription("返回"), 5000)
        compose.onNodeWithContentDescription("返回").performClick()
        compose.runOnIdle { assertEquals("/dashboard/apps", nav.currentDestination!!.route) }
    }

    @Test
    fun developShowsTheBuild() {
        start("/develop")
        compose.onNodeWithText("GIT_HASH: 9ab36aa52").assertExists()
    }
}
