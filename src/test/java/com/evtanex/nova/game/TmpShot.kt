package com.evtanex.nova.game

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.evtanex.nova.StubRule
import com.evtanex.nova.feature.game.ui.navigation.composeGameModuleScreens
import com.evtanex.nova.ui.theme.LeShiAppTheme
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TmpShot {
    @get:Rule(order = 0) val stubRule = StubRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()
    @Test fun shot() {
        org.koin.core.context.loadKoinModules(listOf(com.evtanex.nova.appModule, com.evtanex.nova.feature.game.gameModule))
        compose.setContent { LeShiAppTheme { NavHost(rememberNavController(), "/game") { composeGameModuleScreens(PaddingValues()) } } }
        compose.waitUntil(5000) { compose.onAllNodesWithText("欢迎来到游戏大厅").fetchSemanticsNodes().isNotEmpty() && compose.onAllNodesWithText("电子").fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("/tmp/game_shot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
