/*
 * Registers the account area's screens on a navigation graph: settings with an id-card dialog,
 * sharing, account recovery, the user's video lists by kind, and business contacts. Each screen
 * takes its dependencies from Koin and its look from a theme local, and navigates through the
 * NavController that NavigationManager supplies. Data arrives either through loadFromApi, whose
 * content is drawn only when the result is non-null, or from coroutines launched on button clicks,
 * whose failures become toasts. Recovery replaces the stored profile, which the settings screen
 * reads when it shows the id card.
 */
package com.evtanex.nova.feature.account.ui.navigation

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material.*
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.*
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.*
import androidx.navigation.compose.composable
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.model.Video
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.core.ui.*
import com.evtanex.nova.core.ui.theme.TabThemeData
import com.evtanex.nova.data.*
import com.evtanex.nova.domain.entity.QRCode
import com.evtanex.nova.domain.usecase.CopyTextToClipboardUseCase
import com.evtanex.nova.feature.account.ui.theme.*
import com.evtanex.nova.feature.video.ui.component.VideoGrid
import com.evtanex.nova.feature.video.ui.navigation.videoRoute
import com.evtanex.nova.ui.components.ShowIdCardDialog
import java.net.URLEncoder
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Shapes of the share and contacts responses, read through the API's typed get.
 */
private class Share(val link: String, val inviteCode: String)
private class Contact(val name: String, val url: String)

@Composable
private fun navController() = koinInject<NavigationManager>().navController()

/**
 * The id-card button refreshes the profile and then fetches the QR code. Both calls run in one
 * try, so a failed refresh skips the fetch and shows only a toast with the message, or an empty
 * toast when there is none.
 */
fun NavGraphBuilder.composeSettingScreen(navigationIcon: @Composable () -> Unit) = composable("/account/setting") {
    val theme = LocalSettingScreenTheme.current
    val api = koinInject<Api>()
    val repository = koinInject<ProfileRepository>()
    val profile by repository.profile.collectAsState()
    val nav = navController()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    /**
     * Non-null while the id-card dialog is open; dismissing the dialog sets it back to null.
     */
    var qrcode by remember { mutableStateOf<QRCode?>(null) }
    ScreenBackgroundContainer(theme.backgroundImage) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                navigationIcon()
                Text("设置", style = MaterialTheme.typography.h6)
            }
            PositiveButton(Modifier.fillMaxWidth(), "身份卡", theme.idCardButtonStyle) {
                scope.launch {
                    try {
                        repository.refresh()
                        qrcode = api.get<QRCode>("idcard")
                    } catch (e: Throwable) {
                        context.toast(e.message.orEmpty())
                    }
                }
            }
            Text("找回帐号", Modifier.fillMaxWidth().clickable { nav.navigate("/account/recover") }.padding(vertical = 12.dp))
        }
    }
    /**
     * Copied to a local so the smart cast holds. The dialog appears only when both the QR code and
     * the profile are present, so a QR code without a profile shows nothing.
     */
    val p = profile
    qrcode?.let { if (p != null) ShowIdCardDialog(p.showId, it) { qrcode = null } }
}

/**
 * Shows the link and invite code only after the share response loads; the button copies just the
 * link and confirms with a toast.
 */
fun NavGraphBuilder.composeShareScreen() = composable("/account/share") {
    val theme = LocalShareScreenTheme.current
    val nav = navController()
    val copy = koinInject<CopyTextToClipboardUseCase>()
    val context = LocalContext.current
    ScreenBackgroundContainer(theme.ductBrush) {
        Column(Modifier.padding(16.dp), Arrangement.spacedBy(16.dp), Alignment.CenterHorizontally) {
            AppBar("分享") { nav.popBackStack() }
            Image(painterResource(theme.logoImageRes), null, Modifier.size(96.dp))
            loadFromApi { get<Share>("share") }?.let { share ->
                Text(share.link)
                Text("邀请码 ${share.inviteCode}")
                PositiveButton(text = "复制链接") {
                    copy(share.link)
                    context.toast("已复制")
                }
            }
        }
    }
}

fun NavGraphBuilder.composeRecoverAccountScreen() = composable("/account/recover") {
    val api = koinInject<Api>()
    val repository = koinInject<ProfileRepository>()
    val nav = navController()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var card by remember { mutableStateOf("") }
    ScreenBackgroundContainer(LocalSettingScreenTheme.current.backgroundImage) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            AppBar("找回帐号") { nav.popBackStack() }
            OutlinedTextField(card, { card = it }, Modifier.fillMaxWidth(), label = { Text("身份卡内容") })
            PositiveButton(Modifier.fillMaxWidth(), "找回") {
                scope.launch {
                    try {
                        // The card text is URL-encoded as UTF-8 before it goes into the query, so
                        // characters such as & or spaces reach the server intact. The response
                        // replaces the stored profile, and the toast and pop back happen only
                        // after that succeeds.
                        repository.set(api.get("recover?card=" + URLEncoder.encode(card, "UTF-8")))
                        context.toast("找回成功")
                        nav.popBackStack()
                    } catch (e: Throwable) {
                        context.toast(e.message.orEmpty())
                    }
                }
            }
        }
    }
}

/**
 * Each route value is paired with its tab label; list order sets the tab indices and the query's
 * kind argument.
 */
private val myVideoKinds = listOf("liked" to "喜欢", "history" to "历史", "favourite" to "收藏")

fun NavGraphBuilder.composeMyVideoListScreen(onNavigationIconClicked: () -> Unit, tabTheme: TabThemeData) = composable(
    "/account/myvideos?kind={kind}", listOf(navArgument("kind") { defaultValue = "liked" })
) { entry ->
    val nav = navController()
    // The route's kind picks the first tab. For example, kind=history gives index 1, while an
    // unknown kind gives -1, which coerceAtLeast turns into 0, the liked tab. rememberSaveable
    // keeps the choice across configuration changes.
    var selected by rememberSaveable {
        mutableIntStateOf(myVideoKinds.indexOfFirst { it.first == entry.arguments?.getString("kind") }.coerceAtLeast(0))
    }
    ScreenBackgroundContainer(LocalMyVideosScreenTheme.current.backgroundImage) {
        Column {
            AppBar("我的视频", onNavigationIconClicked)
            TabRow(selected, backgroundColor = Color.Transparent, indicator = { positions ->
                Box(Modifier.tabIndicatorOffset(positions[selected]).height(3.dp).background(tabTheme.selectedIndicatorBackground))
            }) {
                myVideoKinds.forEachIndexed { index, (_, name) ->
                    Tab(index == selected, { selected = index }) {
                        Text(name, Modifier.padding(12.dp), style = if (index == selected) tabTheme.selectedText else tabTheme.defaultText)
                    }
                }
            }
            // Passing selected as the key reloads the list whenever the tab changes; the same
            // index picks the kind for the query.
            loadFromApi(selected) { get<List<Video>>("myvideos?kind=" + myVideoKinds[selected].first) }?.let { videos ->
                VideoGrid(videos, { nav.navigate(videoRoute(it)) })
            }
        }
    }
}

/**
 * Each contact is a full-width rounded row that opens its URL through openExternalWebsite;
 * spacing, shape, colors and title come from the theme.
 */
fun NavGraphBuilder.composeBusinessCoopScreen() = composable("/account/business") {
    val theme = LocalBusinessCoopScreenTheme.current
    val nav = navController()
    val context = LocalContext.current
    ScreenBackgroundContainer(theme.backgroundImage) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(theme.itemSpacing)) {
            AppBar(theme.title) { nav.popBackStack() }
            loadFromApi { get<List<Contact>>("contacts") }?.let { contacts ->
                contacts.forEach { contact ->
                    Text(
                        contact.name,
                        Modifier.fillMaxWidth().clip(theme.buttonShape).background(theme.background)
                            .clickable { context.openExternalWebsite(contact.url) }.padding(16.dp),
                    )
                }
            }
        }
    }
}
