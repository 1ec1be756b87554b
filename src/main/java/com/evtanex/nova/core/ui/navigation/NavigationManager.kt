package com.evtanex.nova.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/** A place in the app's navigation graph. */
interface Destination {
    val route: String
}

fun NavHostController.navigate(destination: Destination) = navigate(destination.route)

/** Holds the one NavHostController of the app's NavHost. */
class NavigationManager {
    private var controller: NavHostController? = null

    @Composable
    fun findNavController(): NavHostController = rememberNavController().also { controller = it }

    /** The controller findNavController made, for screens inside the NavHost. */
    fun navController(): NavHostController = controller!!

    fun navigate(destination: Destination) = navigate(destination.route)

    fun navigate(route: String) {
        controller?.navigate(route)
    }
}
