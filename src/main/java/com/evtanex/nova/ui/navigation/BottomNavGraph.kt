/*
 * Builds the bottom-navigation NavHost, with one CMS destination for each published Nav.CMS entry,
 * followed by fixed account, search, filter and feature-module destinations. Each CMS entry gets
 * its own pager state, sized by its tab count and created before the graph is built. The graph is
 * attached to the controller that the Koin-injected NavigationManager returns. The start
 * destination is the first CMS route, or "/account" when no CMS entries are published.
 */
package com.evtanex.nova.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import coil.imageLoader
import com.evtanex.nova.core.ui.component.CMSSystemBarColors
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.core.ui.theme.defaultTabThemeDataOnLightTheme
import com.evtanex.nova.feature.account.ui.MyProfileScreen
import com.evtanex.nova.feature.account.ui.SignInScreen
import com.evtanex.nova.feature.account.ui.SignUpScreen
import com.evtanex.nova.feature.account.ui.navigation.composeBusinessCoopScreen
import com.evtanex.nova.feature.account.ui.navigation.composeMyVideoListScreen
import com.evtanex.nova.feature.account.ui.navigation.composeRecoverAccountScreen
import com.evtanex.nova.feature.account.ui.navigation.composeSettingScreen
import com.evtanex.nova.feature.account.ui.navigation.composeShareScreen
import com.evtanex.nova.feature.appcenter.ui.navigation.composeAccountAppCenterScreen
import com.evtanex.nova.feature.appcenter.ui.navigation.composeDashboardAppCenterScreen
import com.evtanex.nova.feature.cms.domain.entity.Nav
import com.evtanex.nova.feature.cms.ui.model.route
import com.evtanex.nova.feature.cms.ui.navigation.composeCMSScreen
import com.evtanex.nova.feature.comic.ui.navigation.composeAllComicScreens
import com.evtanex.nova.feature.develop.ui.navigation.composeDevelopModuleScreens
import com.evtanex.nova.feature.discover.ui.navigation.composeDiscoverModuleScreens
import com.evtanex.nova.feature.filter.ui.navigation.composeFilterScreen
import com.evtanex.nova.feature.game.ui.navigation.composeGameModuleScreens
import com.evtanex.nova.feature.novel.ui.navigation.composeAllNovelScreens
import com.evtanex.nova.feature.search.ui.navigation.composeSearchScreen
import com.evtanex.nova.feature.shortvideo.ui.navigation.composeShortVideoModuleScreens
import com.evtanex.nova.feature.video.ui.navigation.composeVideoModuleScreens
import org.koin.compose.koinInject

@Composable
fun BottomNavGraph(publishResults: List<Nav.CMS>, paddingValues: PaddingValues) {
    // One pager state per CMS entry, in list order, so pagerStates[index] below belongs to the
    // entry at the same index. The page count is a lambda, so it reads cms.tabs.size each time it
    // is queried rather than fixing it once.
    val pagerStates = publishResults.map { cms -> rememberPagerState(pageCount = { cms.tabs.size }) }

    val context = LocalContext.current
    val navigationManager =
        koinInject<NavigationManager>()
    val navHostController = navigationManager.findNavController()
    // For entries [A, B] the graph starts at A.route(); for an empty list it starts at "/account",
    // the profile destination that myProfile registers below.
    val rootRoute = if (publishResults.isEmpty()) "/account" else publishResults.first().route()

    NavHost(navHostController, rootRoute) {
        // The same index both identifies the CMS screen and selects its pager state, so the two
        // lists must stay in the same order.
        publishResults.forEachIndexed { index, cms ->
            composeCMSScreen(
                imageLoader = context.applicationContext.imageLoader,
                index = index,
                cms = cms,
                pagerState = pagerStates[index],
                paddingValues = paddingValues,
                navigateToSearchSuggestion = {
                    navHostController.navigate("/search/suggestion")
                },
                navigateToProfile = {
                    navHostController.navigate("/account")
                }
            )
        }

        // "/account" is both the fallback start destination and the target of every CMS screen's
        // navigateToProfile callback.
        myProfile(paddingValues = paddingValues)

        // The navigation icon pops the back stack, and the suggestion callback uses the same
        // "/search/suggestion" route that the CMS screens navigate to.
        composeSearchScreen(
            onNavigationIconClicked = {
                navHostController.popBackStack()
            },
            navigateToSuggestion = {
                navHostController.navigate("/search/suggestion")
            }
        )

        composeFilterScreen(
            paddingValues = paddingValues,
            navigateUp = {
                navHostController.popBackStack()
            }
        )

        // The positional argument is the light-theme tab styling for the video list screen.
        composeMyVideoListScreen(
            onNavigationIconClicked = {
                navHostController.popBackStack()
            },
            defaultTabThemeDataOnLightTheme
        )

        composeAccountAppCenterScreen()

        composeShareScreen()

        composeSettingScreen(
            navigationIcon = {}
        )

        composeAllComicScreens()

        composeGameModuleScreens(paddingValues = paddingValues)

        composeRecoverAccountScreen()

        // The sign-in and sign-up routes are declared inline as plain composable entries with no
        // arguments.
        composable("/account/signIn") {
            SignInScreen()
        }

        composable("/account/signUp") {
            SignUpScreen()
        }

        composeBusinessCoopScreen()

        composeDashboardAppCenterScreen()

        composeDiscoverModuleScreens(paddingValues = paddingValues)

        composeShortVideoModuleScreens()

        composeAllNovelScreens()

        composeDevelopModuleScreens()

        // The trailing lambda is the video module's back action, and it pops the stack like the
        // other back callbacks.
        composeVideoModuleScreens {
            navHostController.popBackStack()
        }
    }
}

/**
 * Registers the "/account" destination on the graph being built, showing the profile screen inside
 * CMSSystemBarColors and passing it the same padding that the other screens receive.
 */
fun NavGraphBuilder.myProfile(paddingValues: PaddingValues) {
    composable("/account") {
        CMSSystemBarColors {
            MyProfileScreen(paddingValues = paddingValues)
        }
    }
}
