package com.evtanex.nova.core.ui.navigation

import androidx.compose.runtime.*
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

/** A place in the app's navigation graph. */
interface Destination {
    val route: String
}

fun NavHostController.navigate(destination: Destination) = navigate(destination.route)

/** Holds the one NavHostController of the app's NavHost. */
class NavigationManager {
    private var controller by mutableStateOf<NavHostController?>(null)

    @Composable
    fun findNavController(): NavHostController = rememberNavController().also { controller = it }

    /** The controller findNavController made, for screens inside the NavHost. */
    fun navController(): NavHostController = controller!!

    /** The route of the controller's current destination; null until findNavController made it. */
    @Composable
    fun currentRoute(): String? = controller?.currentBackStackEntryAsState()?.value?.destination?.route

    fun navigate(destination: Destination) = navigate(destination.route)

    fun navigate(route: String) {
        controller?.navigate(route)
    }
}
