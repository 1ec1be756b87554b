/*
 * Hosts the video and short video routes below an empty start route, then navigates to the route
 * under test once the graph is idle. The up callback of the video screens only sets back, which
 * the tests read.
 */
package com.evtanex.nova.video

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.*
import com.evtanex.nova.*
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.domain.entity.TopicId
import com.evtanex.nova.feature.shortvideo.ui.navigation.*
import com.evtanex.nova.feature.video.ui.navigation.composeVideoModuleScreens
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {
    @get:Rule(order = 0) val stub = StubRule()
    @get:Rule(order = 1) val compose = createComposeRule(StandardTestDispatcher())
    /**
     * Set by the video screens' up callback; the back button test asserts it.
     */
    private var back = false

    private fun open(route: String) {
        // Starting at "/" leaves an entry below the route under test.
        compose.host("/") {
            composable("/") {}
            composeVideoModuleScreens { back = true }
            composeShortVideoModuleScreens()
        }
        compose.runOnIdle { appNavController.navigate(route) }
    }

    @Test
    fun videoScreenShowsTheVideoAndOpensARelatedOne() {
        open("/video/v1")
        compose.waitFor("A night walk")
        compose.onNodeWithText("美食之旅").performClick()
        compose.waitFor("Street kitchens")
        compose.onNodeWithContentDescription("返回").performClick()
        assertTrue(back)
    }

    @Test
    fun shortVideosOfAQueryPlayOneAtATime() {
        open(shortVideoListRoute("萌宠", VideoQuery(topicIds = setOf(TopicId("pets")))))
        compose.waitFor("萌宠")
        compose.onNodeWithText("狗狗旅行").assertExists()
        compose.onNodeWithText("街舞挑战").assertDoesNotExist()
        compose.onNodeWithText("猫咪日常").performClick()
        // "1/2" means the first of the query's two short videos is playing; tapping next moves it
        // to "2/2".
        compose.waitFor("1/2")
        compose.onNodeWithContentDescription("下一个").performClick()
        compose.onNodeWithText("2/2").assertExists()
        compose.onNodeWithText("狗狗旅行").assertExists()
    }

    @Test
    fun anErrorAnswerIsShown() {
        open("/video/none")
        // The message of the error answer for the missing id is shown as text.
        compose.waitFor("unknown id: none")
    }
}
