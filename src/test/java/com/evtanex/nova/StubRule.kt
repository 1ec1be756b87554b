package com.evtanex.nova

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.ui.theme.LeShiAppTheme
import org.junit.rules.ExternalResource
import org.koin.compose.koinInject
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import stubs.StubServer

/** Runs the stub backend and points the app at it; give it order 0, before an activity rule. */
class StubRule : ExternalResource() {
    lateinit var stub: StubServer

    override fun before() {
        stub = StubServer()
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", 0).edit()
            .putString("base_url", stub.url).commit()
    }

    override fun after() {
        stub.close()
        stopKoin()
    }
}

/** The app's NavHostController, once [host] shows. */
val appNavController: NavHostController get() = GlobalContext.get().get<NavigationManager>().navController()

/** Shows [graph] in the app theme on the app's NavHostController, starting on [start]. */
fun ComposeContentTestRule.host(start: String, graph: NavGraphBuilder.() -> Unit) =
    setContent { LeShiAppTheme { NavHost(koinInject<NavigationManager>().findNavController(), start, builder = graph) } }

/** Waits until a node shows [text] (or, with [substring], contains it). */
fun ComposeTestRule.waitFor(text: String, substring: Boolean = false, timeoutMillis: Long = 5000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
