/*
 * Launches VideoListActivity through ActivityScenario with a tag query and a page title. It then
 * checks which videos are listed, the route started by tapping one, and how a failing backend is
 * shown.
 */
package com.evtanex.nova.video

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.*
import com.evtanex.nova.*
import com.evtanex.nova.domain.VideoQuery
import com.evtanex.nova.domain.entity.TagId
import org.junit.Assert.assertEquals
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoListTest {
    @get:Rule(order = 0) val stubRule = StubRule()
    /**
     * An empty rule, because ActivityScenario launches the activity; the rule then finds that
     * activity's Compose content.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private fun launch(query: VideoQuery) = ActivityScenario.launch<VideoListActivity>(
        VideoListActivity.createIntent(ApplicationProvider.getApplicationContext(), query, pageTitle = "美食城市")
    )

    @Test
    fun showsTheQuerysVideosUnderTheTitle() {
        val scenario = launch(VideoQuery(tagIds = listOf(TagId("food"), TagId("city"))))
        compose.waitFor("Street Food")
        compose.onNodeWithText("美食城市").assertIsDisplayed()
        listOf("城市夜景", "美食之旅", "Space Odyssey", "Street Food").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        listOf("喜剧之王", "猫咪日常", "街舞挑战", "狗狗旅行").forEach { compose.onNodeWithText(it).assertDoesNotExist() }
        compose.onNodeWithText("城市夜景").performClick()
        // The tap starts another activity whose route extra names the tapped video.
        scenario.onActivity { assertEquals("/video/v1", shadowOf(it).nextStartedActivity.getStringExtra("route")) }
    }

    @Test
    fun showsABackendFailure() {
        // Closing the stub before the launch makes the screen's load fail.
        stubRule.stub.close()
        val scenario = launch(VideoQuery(tagIds = listOf(TagId("food"))))
        var message: String? = null
        compose.waitUntil(5000) {
            // onActivity runs on the main thread, so the view model's error is read there on each
            // waitUntil poll.
            scenario.onActivity { message = it.viewModel.appError.value?.message }
            message != null
        }
        // The text on screen must equal the error message, whatever that message says.
        compose.onNodeWithText(message!!).assertIsDisplayed()
    }
}
