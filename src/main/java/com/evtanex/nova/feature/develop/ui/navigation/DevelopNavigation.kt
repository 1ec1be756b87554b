/*
 * Adds a "/develop" destination to a navigation graph that prints compile-time build constants,
 * with no state, loading or input involved.
 */
package com.evtanex.nova.feature.develop.ui.navigation

import androidx.compose.foundation.layout.*
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.evtanex.nova.BuildConfig

/** The build's BuildConfig values, one line each. */
fun NavGraphBuilder.composeDevelopModuleScreens() {
    composable("/develop") {
        Column(Modifier.padding(16.dp)) {
            // Each pair renders as "NAME: value" through a string template, so non-text constants
            // print via toString, for example DEBUG shows as "DEBUG: true" in a debug build.
            listOf(
                "VERSION_NAME" to BuildConfig.VERSION_NAME, "VERSION_CODE" to BuildConfig.VERSION_CODE,
                "GIT_HASH" to BuildConfig.GIT_HASH, "ENV" to BuildConfig.ENV, "DEFAULT_ENV" to BuildConfig.DEFAULT_ENV,
                "FLAVOR" to BuildConfig.FLAVOR, "BUILD_TYPE" to BuildConfig.BUILD_TYPE,
                "APPLICATION_ID" to BuildConfig.APPLICATION_ID, "DEBUG" to BuildConfig.DEBUG,
            ).forEach { (name, value) -> Text("$name: $value") }
        }
    }
}
