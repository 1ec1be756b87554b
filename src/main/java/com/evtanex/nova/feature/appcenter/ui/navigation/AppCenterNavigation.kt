/*
 * Registers one app-list screen under two routes. The account route adds a back button that pops
 * the navigation stack, while the dashboard route passes null and shows no app bar. The list is
 * fetched from the backend, and each row opens its URL through openExternalWebsite.
 */
package com.evtanex.nova.feature.appcenter.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.core.ui.openExternalWebsite
import com.evtanex.nova.feature.appcenter.ui.theme.LocalAppCenterScreenTheme
import org.koin.compose.koinInject

fun NavGraphBuilder.composeAccountAppCenterScreen() {
    composable("/account/apps") {
        val navigationManager = koinInject<NavigationManager>()
        AppCenterScreen { navigationManager.navController().popBackStack() }
    }
}

fun NavGraphBuilder.composeDashboardAppCenterScreen() {
    composable("/dashboard/apps") { AppCenterScreen(null) }
}

/**
 * Shape of each entry in the apps response.
 */
private class AppLink(val name: String, val url: String)

/** The backend's apps, each opening its link; a back button when [onBack] is given. */
@Composable
private fun AppCenterScreen(onBack: (() -> Unit)?) {
    val context = LocalContext.current
    /**
     * Until the response arrives, apps is null, and orEmpty makes the list render no rows instead
     * of a placeholder.
     */
    val apps = loadFromApi { get<List<AppLink>>("apps") }
    ScreenBackgroundContainer(LocalAppCenterScreenTheme.current.background) {
        Column {
            if (onBack != null) AppBar("应用中心", onBack)
            LazyColumn {
                items(apps.orEmpty()) { app ->
                    Text(app.name, Modifier.fillMaxWidth().clickable { context.openExternalWebsite(app.url) }.padding(16.dp))
                }
            }
        }
    }
}
