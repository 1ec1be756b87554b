/*
 * Gathers the app's colors, the theme data classes with their composition locals, and light
 * defaults for several of them. Locals made by themeLocal throw when read without a provider, so
 * each screen must sit under a composable that provides them. ProvideAppBarThemeData and
 * ProvideAppThemeBrightness provide nothing themselves and only run their content. AppTheme takes
 * a value for every theme area but passes only debuggable and content on to MaterialThemeContent.
 */
package com.evtanex.nova.core.ui.theme

import androidx.annotation.*
import androidx.compose.material.Typography
import androidx.compose.runtime.*
import androidx.compose.ui.graphics.*
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evtanex.nova.R
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.feature.account.ui.theme.*
import com.evtanex.nova.feature.cms.ui.theme.CMSScreenThemeData
import com.evtanex.nova.feature.comic.ui.theme.*
import com.evtanex.nova.feature.discover.ui.theme.DiscoverThemeData
import com.evtanex.nova.feature.filter.ui.theme.FilterScreenThemeData
import com.evtanex.nova.feature.game.ui.theme.GameScreenThemeData
import com.evtanex.nova.feature.novel.ui.theme.*
import com.evtanex.nova.feature.search.ui.theme.SearchScreenThemeData
import com.evtanex.nova.feature.shortvideo.ui.theme.*
import com.evtanex.nova.feature.video.ui.theme.*
import com.evtanex.nova.ui.theme.MaterialThemeContent

/** A theme local without default: every screen runs inside LeShiAppTheme, which provides it. */
fun <T> themeLocal(): ProvidableCompositionLocal<T> = compositionLocalOf { error("theme value not provided") }

/**
 * Shared accent colors; the default bottom navigation uses lsavRed both for its background and its
 * selected text.
 */
object Accents { val lsavRed = Color(0xFFE8383D); val lsavLightRed = Color(0xFFFF6F73) }
object Gradients {
    /**
     * Ends on the same color as Accents.lsavRed, so this gradient finishes in the accent.
     */
    val lsavRed = listOf(Color(0xFFFF6A5C), Color(0xFFE8383D))
    val Grey004 = listOf(Color(0xFFC4C4C4), Color(0xFF9A9A9A))
}
/**
 * Gray shades used by the default text styles in this file.
 */
object Gray {
    val G78 = Color(0xFF787878); val G2E = Color(0xFF2E2E2E); val G93 = Color(0xFF939393); val GF9 = Color(0xFFF9F9F9)
    val GE6 = Color(0xFFE6E6E6); val GAA = Color(0xFFAAAAAA); val GEC = Color(0xFFECECEC)
}

/**
 * backIcon is a drawable resource id that AppBar paints with backButtonTint.
 */
class AppBarThemeData(val backButtonTint: Color, @DrawableRes val backIcon: Int)
/**
 * Read by AppBar, so every screen with an AppBar needs this provided above it.
 */
val LocalAppBarTheme = themeLocal<AppBarThemeData>()

/** LocalAppBarTheme is provided by ButtonStylesContent, inside this. */
@Composable
fun ProvideAppBarThemeData(content: @Composable () -> Unit) = content()

/**
 * Resource ids for the loading and splash visuals and the empty page; loadingSize is a plain Int
 * with no resource annotation.
 */
class AppResources(
    val loadingSize: Int,
    @RawRes val fullscreenLoading: Int,
    @RawRes val splashLoading: Int,
    @DrawableRes val splashBackground: Int,
    @DrawableRes val emptyPage: Int,
)
/**
 * Like every themeLocal, reading it outside a provider throws "theme value not provided".
 */
val LocalAppResources = themeLocal<AppResources>()

/**
 * Light is the only brightness, and ProvideAppThemeBrightness ignores its argument and just runs
 * its content.
 */
enum class AppThemeBrightness { Light }

@Composable
fun ProvideAppThemeBrightness(brightness: AppThemeBrightness, content: @Composable () -> Unit) = content()

class TabThemeData(val selectedText: TextStyle, val defaultText: TextStyle, val selectedIndicatorBackground: Brush)
val LocalTabThemeData = themeLocal<TabThemeData>()
/**
 * Selected and default tab text share color and size and differ only in bold weight; the indicator
 * brush is the vertical Gradients.lsavRed gradient.
 */
val defaultTabThemeDataOnLightTheme = TabThemeData(
    TextStyle(color = Gray.G2E, fontSize = 14.sp, fontWeight = FontWeight.Bold),
    TextStyle(color = Gray.G2E, fontSize = 14.sp),
    Brush.verticalGradient(Gradients.lsavRed),
)

/**
 * Holds eleven player assets as plain Ints, none with a resource annotation.
 */
class VideoPlayerStyleData(
    val showControllerButton: Int, val hideControllerButton: Int, val vipLogo: Int, val playProgressBackground: Int,
    val playProgressForeground: Int, val replayButton: Int, val pressToRewind: Int, val pressToFastForward: Int,
    val verticalSwipeForBrightness: Int, val unmuteButton: Int, val muteButton: Int,
)
/**
 * Has no default, so the video player must run under a provider of this style.
 */
val LocalVideoPlayerStyle = themeLocal<VideoPlayerStyleData>()

class SignUpSheetThemeData(val background: Background, val textColor: Color)
/**
 * A white sheet with Gray.G2E text, the same text color the other light defaults use.
 */
val lightSignUpSheetThemeData = SignUpSheetThemeData(Color.White.toBackground(), Gray.G2E)
val LocalSignUpSheetTheme = themeLocal<SignUpSheetThemeData>()

data class SectionTitleStyle(@DrawableRes val icon: Int, val textStyle: TextStyle)
/**
 * Section titles use the ic_section drawable with 16sp bold text.
 */
val defaultLightSectionTitleStyle =
    SectionTitleStyle(R.drawable.ic_section, TextStyle(color = Gray.G2E, fontSize = 16.sp, fontWeight = FontWeight.Bold))
val LocalSectionTitleStyle = themeLocal<SectionTitleStyle>()

data class BottomNavigationStyle(val gradientColor: Color, val selectedTextStyle: TextStyle, val normalTextStyle: TextStyle)
/**
 * Selected tab text takes the accent color and normal text takes Gray.G78, both at 10sp. The
 * accent also fills the bar, because BottomBar paints gradientColor as its background.
 */
val defaultLightBottomNavigationStyle =
    BottomNavigationStyle(Accents.lsavRed, TextStyle(color = Accents.lsavRed, fontSize = 10.sp), TextStyle(color = Gray.G78, fontSize = 10.sp))
/**
 * BottomBar in MainActivity reads this, so it must be provided around the main content.
 */
val LocalBottomNavigationStyle = themeLocal<BottomNavigationStyle>()

/**
 * Plain Material Typography with its default text styles.
 */
fun appTypography() = Typography()

/**
 * Runs the theme chain of ui/theme (MaterialThemeContent -> ... -> ButtonStylesContent), which provides
 * every local from the same values LeShiAppTheme passes here; the other arguments only fix the call form.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AppTheme(
    debuggable: Boolean,
    appResources: AppResources,
    appBackground: Background,
    appBarThemeData: AppBarThemeData,
    appAccountScreenThemeData: AccountScreenThemeData,
    appAuthScreenThemeData: AuthScreenThemeData,
    appBusinessCoopScreenThemeData: BusinessCoopScreenThemeData,
    appMyVideosScreenThemeData: MyVideosScreenThemeData,
    appSettingScreenThemeData: SettingScreenThemeData,
    appSignUpSheetThemeData: SignUpSheetThemeData,
    appUpdateDialogStyle: UpdateDialogStyleData,
    cmsScreenThemeData: CMSScreenThemeData,
    appComicCoverStyle: ComicCoverStyle,
    appComicScreenThemeData: ComicScreenThemeData,
    appComicListScreenThemeData: ComicListScreenThemeData,
    appNovelCoverStyle: NovelCoverStyle,
    appNovelScreenThemeData: NovelScreenThemeData,
    appDiscoverThemeData: DiscoverThemeData,
    appFilterScreenThemeData: FilterScreenThemeData,
    appGameScreenThemeData: GameScreenThemeData,
    appSearchScreenThemeData: SearchScreenThemeData,
    appShortVideoListScreenThemeData: ShortVideoListScreenThemeData,
    appShortVideoPlayerScreenThemeData: ShortVideoPlayerScreenThemeData,
    appUploaderThemeData: UploaderThemeData,
    appVideoListScreenThemeData: VideoListScreenThemeData,
    appVideoScreenThemeData: VideoScreenThemeData,
    appVideoPlayerStyleData: VideoPlayerStyleData,
    positiveButtonStyle: ButtonStyle,
    negativeButtonStyle: ButtonStyle,
    content: @Composable () -> Unit,
) = MaterialThemeContent(debuggable, content)
