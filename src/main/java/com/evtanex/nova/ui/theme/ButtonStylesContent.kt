/*
 * Wraps a composable content lambda in the app's theme. Composing an instance first installs the
 * positive and negative button styles, then the root video cover style. Inside those, a single
 * provider binds the debug flag, one theme or style value per feature screen, and a density with
 * the system font scale removed. Values flow only downward through composition locals, so any
 * screen composed inside content reads these values instead of the library defaults. Nesting order
 * matters, because an inner provider overrides an outer one for the same local.
 */
package com.evtanex.nova.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp

import com.evtanex.nova.R
import com.evtanex.nova.core.ui.component.Background
import com.evtanex.nova.core.ui.component.Debuggable
import com.evtanex.nova.core.ui.component.LocalDebuggable
import com.evtanex.nova.core.ui.component.LocalUpdateDialogStyle
import com.evtanex.nova.core.ui.component.ProvideButtonStyles
import com.evtanex.nova.core.ui.theme.Accents
import com.evtanex.nova.core.ui.theme.Gradients
import com.evtanex.nova.core.ui.theme.LocalAppBarTheme
import com.evtanex.nova.core.ui.theme.LocalAppResources
import com.evtanex.nova.core.ui.theme.LocalBottomNavigationStyle
import com.evtanex.nova.core.ui.theme.LocalSectionTitleStyle
import com.evtanex.nova.core.ui.theme.LocalSignUpSheetTheme
import com.evtanex.nova.core.ui.theme.LocalTabThemeData
import com.evtanex.nova.core.ui.theme.LocalVideoPlayerStyle
import com.evtanex.nova.core.ui.theme.defaultLightBottomNavigationStyle
import com.evtanex.nova.core.ui.theme.defaultLightSectionTitleStyle
import com.evtanex.nova.feature.account.ui.theme.LocalAccountScreenTheme
import com.evtanex.nova.feature.account.ui.theme.LocalAuthScreenTheme
import com.evtanex.nova.feature.account.ui.theme.LocalBusinessCoopScreenTheme
import com.evtanex.nova.feature.account.ui.theme.LocalMyVideosScreenTheme
import com.evtanex.nova.feature.account.ui.theme.LocalSettingScreenTheme
import com.evtanex.nova.feature.account.ui.theme.LocalShareScreenTheme
import com.evtanex.nova.feature.account.ui.theme.ShareScreenThemeData
import com.evtanex.nova.feature.appcenter.ui.theme.LocalAppCenterScreenTheme
import com.evtanex.nova.feature.appcenter.ui.theme.defaultAppCenterThemeData
import com.evtanex.nova.feature.cms.ui.theme.LocalCMSScreenThemeData
import com.evtanex.nova.feature.comic.ui.theme.LocalComicCoverStyle
import com.evtanex.nova.feature.comic.ui.theme.LocalComicListScreenTheme
import com.evtanex.nova.feature.comic.ui.theme.LocalComicScreenTheme
import com.evtanex.nova.feature.discover.ui.theme.LocalDiscoverTheme
import com.evtanex.nova.feature.filter.ui.theme.LocalFilterScreenTheme
import com.evtanex.nova.feature.game.ui.theme.LocalGameScreenTheme
import com.evtanex.nova.feature.main.ui.component.AnnouncementDialogStyleData
import com.evtanex.nova.feature.main.ui.component.LocalAnnouncementDialogStyle
import com.evtanex.nova.feature.novel.ui.theme.LocalNovelCoverStyle
import com.evtanex.nova.feature.novel.ui.theme.LocalNovelScreenTheme
import com.evtanex.nova.feature.search.ui.theme.LocalSearchScreenTheme
import com.evtanex.nova.feature.shortvideo.ui.theme.LocalShortVideoListScreenTheme
import com.evtanex.nova.feature.shortvideo.ui.theme.LocalShortVideoPlayerScreenTheme
import com.evtanex.nova.feature.shortvideo.ui.theme.LocalUploaderTheme
import com.evtanex.nova.feature.video.ui.theme.LocalVideoListScreenTheme
import com.evtanex.nova.feature.video.ui.theme.LocalVideoScreenTheme

internal class ButtonStylesContent(
    private val debuggable: Boolean,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    /**
     * Runs each time the instance is composed or recomposed. Every function-call value below is
     * rebuilt on each pass, including the button styles, the screen theme factories and the new
     * brushes. Plain property references are only read.
     */
    @Composable
    override fun invoke() {
        // Both styles are computed before ProvideButtonStyles is entered. They are passed by
        // position, positive first and negative second, so the argument order must match that
        // function's parameters.
        val positiveButtonStyle = lsavPositiveButtonStyle()
        val negativeButtonStyle = lsavNegativeButtonStyle()
        // Everything below, including the final content, composes inside this lambda, so the
        // button styles reach every screen under this wrapper.
        ProvideButtonStyles(positiveButtonStyle, negativeButtonStyle) {
            // Sits between the button styles and the locals below. Whatever it provides stays
            // visible to content unless one of the bindings below sets the same local.
            ProvideRootVideoCoverStyle {
                // Read here, inside the outer layers but before the override below, so it is the
                // device's own pixel density. The new Density keeps this value and, through the
                // factory's default, sets fontScale to 1. For example, on a 3.0-density device
                // with font scale 1.3, the 10.sp bottom navigation labels render at 10 dp (30 px)
                // instead of 13 dp (39 px).
                val density = LocalDensity.current.density
                // All values are bound in one provider, so they are visible only to content and
                // not to the two surrounding wrappers. Each binding replaces any outer value for
                // that local inside content. LocalDebuggable receives the constructor flag wrapped
                // in Debuggable. The section title and bottom navigation entries copy shared light
                // defaults, changing only the icon, the gradient and the two label styles. The app
                // center theme is built from appBackground, and the share screen uses the same red
                // vertical gradient for both its duct and logo text brushes.
                CompositionLocalProvider(
                    LocalDebuggable provides Debuggable(debuggable),
                    LocalTabThemeData provides appTabThemeData,
                    LocalUpdateDialogStyle provides appUpdateDialogStyle,
                    LocalAppResources provides appResources,
                    LocalVideoScreenTheme provides appVideoScreenThemeData(),
                    LocalVideoPlayerStyle provides appVideoPlayerStyleData,
                    LocalShortVideoPlayerScreenTheme provides appShortVideoPlayerScreenThemeData,
                    LocalVideoListScreenTheme provides appVideoListScreenThemeData,
                    LocalShortVideoListScreenTheme provides appShortVideoListScreenThemeData,
                    LocalComicListScreenTheme provides appComicListScreenThemeData,
                    LocalCMSScreenThemeData provides cmsScreenThemeData(),
                    LocalDiscoverTheme provides appDiscoverThemeData,
                    LocalAccountScreenTheme provides appAccountScreenThemeData(),
                    LocalMyVideosScreenTheme provides appMyVideosScreenThemeData,
                    LocalBusinessCoopScreenTheme provides appBusinessCoopScreenThemeData,
                    LocalAppBarTheme provides appBarThemeData,
                    LocalSettingScreenTheme provides appSettingScreenThemeData,
                    LocalUploaderTheme provides appUploaderThemeData,
                    LocalAuthScreenTheme provides appAuthScreenThemeData,
                    LocalSignUpSheetTheme provides appSignUpSheetThemeData,
                    LocalSectionTitleStyle provides defaultLightSectionTitleStyle.copy(
                        icon = R.drawable.ic_section
                    ),
                    // Keep the screen density but ignore the system font scale
                    LocalDensity provides Density(density),
                    LocalSearchScreenTheme provides appSearchScreenThemeData(),
                    LocalFilterScreenTheme provides appFilterScreenThemeData,
                    LocalBottomNavigationStyle provides defaultLightBottomNavigationStyle.copy(
                        gradientColor = Accents.lsavLightRed,
                        selectedTextStyle = TextStyle(
                            brush = SolidColor(Color.White),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.W400,
                        ),
                        normalTextStyle = TextStyle(
                            brush = SolidColor(Color.White),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.W400,
                        ),
                    ),
                    LocalAnnouncementDialogStyle provides AnnouncementDialogStyleData(
                        headerResId = R.drawable.img_announcement_header,
                        ratio = 3.08f,
                    ),
                    LocalComicCoverStyle provides appComicCoverStyle(),
                    LocalComicScreenTheme provides appComicScreenThemeData(),
                    LocalNovelCoverStyle provides appNovelCoverStyle(),
                    LocalNovelScreenTheme provides appNovelScreenThemeData(),
                    LocalAppCenterScreenTheme provides defaultAppCenterThemeData(appBackground),
                    LocalGameScreenTheme provides appGameScreenThemeData,
                    LocalShareScreenTheme provides ShareScreenThemeData(
                        ductBrush = Background.Brush(Brush.verticalGradient(colors = Gradients.lsavRed)),
                        logoTextBrush = Background.Brush(Brush.verticalGradient(colors = Gradients.lsavRed)),
                        downloadCardBrush = Background.Brush(Brush.verticalGradient(colors = Gradients.Grey004)),
                        downloadCardBorderColor = Color(0xFFFAD12B),
                        logoImageRes = R.drawable.img_share_centent,
                        logoBgImageRes = R.drawable.img_share_content_bg,
                        ductImageRes = R.drawable.ic_share_app,
                        previewImageRes = R.drawable.gif_share_preview,
                        watchImageRes = R.drawable.ic_share_text_watch
                    ),
                    content = content
                )
            }
        }
    }
}
