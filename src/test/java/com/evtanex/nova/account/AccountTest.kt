/*
 * Robolectric tests of the account screens, hosted on the app's NavHostController against the stub
 * backend. Only the account graph plus a blank video route is registered. The first test saves the
 * setting screen's card image twice: once successfully, and once with a write that throws
 * SecurityException. It then checks the site link's VIEW intent. The second test signs in from the
 * profile, including the check for an empty password. The third opens history and liked lists into
 * a video route and a business contact into a VIEW intent.
 */
package com.evtanex.nova.account

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.*
import androidx.test.core.app.ApplicationProvider
import com.evtanex.nova.*
import com.evtanex.nova.data.ProfileRepository
import com.evtanex.nova.feature.account.ui.SignInScreen
import com.evtanex.nova.feature.account.ui.navigation.*
import com.evtanex.nova.core.ui.theme.defaultTabThemeDataOnLightTheme
import com.evtanex.nova.ui.navigation.myProfile
import org.junit.Assert.assertEquals
import org.junit.*
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule(order = 0) val stub = StubRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    /**
     * A getter, so each access asks Koin for the NavHostController of the current test.
     */
    private val nav get() = appNavController
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Registers only the destinations these tests reach; the empty video route lets a card click
     * navigate without drawing a video screen.
     */
    private fun start(route: String) = compose.host(route) {
        myProfile(PaddingValues())
        composeSettingScreen {}
        composable("/account/signIn") { SignInScreen() }
        composeMyVideoListScreen({ nav.popBackStack() }, defaultTabThemeDataOnLightTheme)
        composeBusinessCoopScreen()
        composable("/video/{id}") {}
    }

    @Test
    fun idCardIsSavedAndLinksTheWebsite() {
        start("/account/setting")
        compose.onNodeWithText("身份卡").performClick()
        compose.waitFor("用戶 000000", substring = true)
        compose.onNodeWithText("截圖保存圖片").performClick()
        // Toasts are posted through the main looper, so it is idled on every poll until the
        // expected toast text shows.
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "保存成功" }
        // Exactly one image was inserted, into the external images collection.
        assertEquals(listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), shadowOf(app.contentResolver).insertStatements.map { it.uri })
        // The stream for the next insert URI, ending in /2, throws SecurityException, so the
        // second save has to report failure.
        shadowOf(app.contentResolver).registerOutputStreamSupplier(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/2")) { throw SecurityException() }
        compose.onNodeWithText("截圖保存圖片").performClick()
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "保存失败" }
        compose.waitFor("https://nova.example", substring = true)
        compose.onNodeWithText("官網地址", substring = true).performClick()
        // Robolectric records the started intent instead of opening it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://nova.example", intent.dataString)
    }

    @Test
    fun visitorSignsInFromTheProfile() {
        start("/account")
        compose.waitFor("登录", substring = true)
        compose.onNodeWithText("登录").performClick()
        // Waits for the click's navigation before the route is read.
        compose.waitForIdle()
        assertEquals("/account/signIn", nav.currentDestination?.route)
        // Text fields are found by their set-text action; the first takes the account name and the
        // second the password.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("alice")
        // More than one node carries this text, so the last one is clicked.
        compose.onAllNodesWithText("登录").onLast().performClick()
        compose.onNodeWithText("请输入帐号和密码").assertExists() // checked here, no call made
        fields[1].performTextInput("secret")
        compose.onAllNodesWithText("登录").onLast().performClick()
        // A successful sign-in navigates back to the profile.
        compose.waitUntil(5000) { nav.currentDestination?.route == "/account" }
        compose.waitFor("alice", substring = true)
        // The repository now holds the id the stub returns for this account.
        assertEquals("u_alice", GlobalContext.get().get<ProfileRepository>().profile.value?.id)
    }

    @Test
    fun myVideosByKindAndBusinessContacts() {
        start("/account")
        compose.onNodeWithText("观看历史").performClick()
        compose.waitFor("喜剧之王", substring = true)
        compose.onNodeWithText("喜欢").performClick()
        compose.waitFor("城市夜景", substring = true)
        compose.onNodeWithText("城市夜景").performClick()
        // The clicked card's id arrives as the video route's argument.
        assertEquals("v1", nav.currentBackStackEntry!!.arguments!!.getString("id"))
        // Navigation is run on the UI thread, where NavController calls must happen.
        compose.runOnUiThread { nav.navigate("/account/business") }
        compose.waitFor("客服", substring = true)
        compose.onNodeWithText("客服").performClick()
        assertEquals("https://nova.example/help", shadowOf(app).nextStartedActivity.dataString)
    }
}
