/*
 * Hosts GameScreenContent inside the themed background and the inset padding, with one boolean
 * state that controls a notice dialog.
 */
package com.evtanex.nova.feature.game.ui.navigation

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.evtanex.nova.core.ui.component.ScreenBackgroundContainer
import com.evtanex.nova.feature.game.ui.GameScreenContent
import com.evtanex.nova.feature.game.ui.theme.LocalGameScreenTheme

/** "/game": the game hall. Games open through the system (their URL); payment services are not offered here. */
fun NavGraphBuilder.composeGameModuleScreens(paddingValues: PaddingValues) {
    composable("/game") {
        val context = LocalContext.current
        var unavailable by remember { mutableStateOf(false) }
        val showUnavailable = { unavailable = true }
        ScreenBackgroundContainer(LocalGameScreenTheme.current.backgroundImage) {
            BoxWithConstraints(Modifier.padding(paddingValues)) {
                // By position, the first, second and fourth callbacks all set the flag. The third
                // gets an argument whose url becomes an ACTION_VIEW intent, so whichever app
                // handles that URI opens it.
                GameScreenContent(showUnavailable, showUnavailable, {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                }, showUnavailable)
            }
        }
        // Dismissing or confirming clears the flag; any later tap on one of those actions shows
        // the dialog again.
        if (unavailable) AlertDialog(
            onDismissRequest = { unavailable = false },
            confirmButton = { TextButton({ unavailable = false }) { Text("确定") } },
            text = { Text("此服务在此不可用") },
        )
    }
}
