/*
 * Loads the backend's CMS navs once in MainViewModel and shows them as tabs ahead of four fixed
 * ones. The activity draws nothing while navs is null. A failed load leaves an empty list, so only
 * the fixed tabs show. The bottom bar appears only while the current route equals one of the tab
 * routes. A route passed in the launching intent is opened once after the navs arrive.
 */
package com.evtanex.nova

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.evtanex.nova.core.ui.component.BaseViewModel
import com.evtanex.nova.core.ui.navigation.*
import com.evtanex.nova.core.ui.theme.LocalBottomNavigationStyle
import com.evtanex.nova.data.Api
import com.evtanex.nova.feature.cms.domain.entity.Nav
import com.evtanex.nova.feature.cms.ui.model.route
import com.evtanex.nova.ui.navigation.BottomNavGraph
import com.evtanex.nova.ui.theme.LeShiAppTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

class MainViewModel(api: Api) : BaseViewModel("主頁VM") {
    /**
     * Null means the load is still running; afterwards it holds the navs or, on failure, an empty
     * list.
     */
    val navs = MutableStateFlow<List<Nav.CMS>?>(null)

    init {
        viewModelScope.launch {
            navs.value = try {
                api.get<List<Nav.CMS>>("navs")
            } catch (e: Throwable) {
                // The failure goes to appError, and the empty list still ends the loading state.
                handleError(e)
                emptyList()
            }
        }
    }
}

/** The app's start: the CMS navs from the backend in a bottom navigation around BottomNavGraph. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LeShiAppTheme {
                val navs by koinViewModel<MainViewModel>().navs.collectAsStateWithLifecycle()
                val navigationManager = koinInject<NavigationManager>()
                navs?.let { navs ->
                    val items = navs.map { it.name to it.route() } + listOf(
                        "游戏" to "/game", "发现" to "/discover", "应用" to "/dashboard/apps", "我的" to "/account"
                    )
                    // Null until the NavigationManager's controller exists, which keeps the bar
                    // hidden in the first frames.
                    val route = navigationManager.currentRoute()
                    Scaffold(Modifier.systemBarsPadding(), bottomBar = {
                        if (items.any { it.second == route }) BottomBar(items, route, navigationManager::navigate)
                    }) { padding ->
                        BottomNavGraph(navs, padding)
                    }
                    // Keyed on Unit, so the intent route is opened once rather than on each
                    // recomposition; navigate does nothing while no controller exists.
                    LaunchedEffect(Unit) {
                        intent.getStringExtra("route")?.let(navigationManager::navigate)
                    }
                }
            }
        }
    }
}

/**
 * Draws one equal-width cell for each (name, route) pair. A cell counts as selected only when its
 * route string equals the current route exactly, so "/game" and "/game/" do not match.
 */
@Composable
private fun BottomBar(items: List<Pair<String, String>>, selected: String?, onClick: (String) -> Unit) {
    val style = LocalBottomNavigationStyle.current
    // The row is a fixed 56dp tall, and style.gradientColor, a single Color, fills it.
    Row(Modifier.background(style.gradientColor).height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        items.forEach { (name, route) ->
            Box(Modifier.weight(1f).selectable(route == selected) { onClick(route) }.padding(8.dp), contentAlignment = Alignment.Center) {
                Text(name, style = if (route == selected) style.selectedTextStyle else style.normalTextStyle)
            }
        }
    }
}
