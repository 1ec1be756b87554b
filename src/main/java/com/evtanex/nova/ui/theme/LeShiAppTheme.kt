/*
 * Builds the app's light theme configuration and installs it around composable content. Top-level
 * vals hold theme data that needs no composition and are created once, in source order, when the
 * file's class initialises. The @Composable builders read MaterialTheme or a CompositionLocal, so
 * they only work inside composition. LeShiAppTheme forces Light brightness, provides light assets,
 * then hands every value to AppTheme. appBackground and primaryVerticalGradient are shared by many
 * screens, so changing either one restyles all of them.
 */
package com.evtanex.nova.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtanex.nova.core.asset.ProvideLightPAssets
import com.evtanex.nova.core.ui.component.Background
import com.evtanex.nova.core.ui.component.Border
import com.evtanex.nova.core.ui.component.ButtonStyle
import com.evtanex.nova.core.ui.component.LocalButtonStyles
import com.evtanex.nova.core.ui.component.UpdateDialogStyleData
import com.evtanex.nova.core.ui.component.defaultButtonStyle
import com.evtanex.nova.core.ui.component.defaultButtonTextStyle
import com.evtanex.nova.core.ui.component.drawShadow
import com.evtanex.nova.core.ui.component.toBackground
import com.evtanex.nova.core.ui.component.toVerticalGradientBackground
import com.evtanex.nova.core.ui.theme.Accents
import com.evtanex.nova.core.ui.theme.AppBarThemeData
import com.evtanex.nova.core.ui.theme.AppResources
import com.evtanex.nova.core.ui.theme.AppTheme
import com.evtanex.nova.core.ui.theme.AppThemeBrightness
import com.evtanex.nova.core.ui.theme.Gradients
import com.evtanex.nova.core.ui.theme.Gray
import com.evtanex.nova.core.ui.theme.ProvideAppThemeBrightness
import com.evtanex.nova.core.ui.theme.TabThemeData
import com.evtanex.nova.core.ui.theme.VideoPlayerStyleData
import com.evtanex.nova.core.ui.theme.lightSignUpSheetThemeData
import com.evtanex.nova.feature.account.ui.theme.AccountScreenThemeData
import com.evtanex.nova.feature.account.ui.theme.AuthScreenThemeData
import com.evtanex.nova.feature.account.ui.theme.BusinessCoopScreenThemeData
import com.evtanex.nova.feature.account.ui.theme.MyVideosScreenThemeData
import com.evtanex.nova.feature.account.ui.theme.SettingScreenThemeData
import com.evtanex.nova.feature.account.ui.theme.defaultAccountScreenThemeData
import com.evtanex.nova.feature.cms.ui.theme.CMSScreenThemeData
import com.evtanex.nova.feature.cms.ui.theme.CMSTopBannerType
import com.evtanex.nova.feature.comic.ui.theme.ComicCoverStyle
import com.evtanex.nova.feature.comic.ui.theme.ComicListScreenThemeData
import com.evtanex.nova.feature.comic.ui.theme.ComicScreenThemeData
import com.evtanex.nova.feature.comic.ui.theme.lightComicScreenTheme
import com.evtanex.nova.feature.discover.ui.theme.DiscoverThemeData
import com.evtanex.nova.feature.filter.ui.theme.FilterScreenThemeData
import com.evtanex.nova.feature.game.ui.theme.lightGameScreenThemeData
import com.evtanex.nova.feature.novel.ui.theme.NovelCoverStyle
import com.evtanex.nova.feature.novel.ui.theme.NovelScreenThemeData
import com.evtanex.nova.feature.novel.ui.theme.lightNovelScreenTheme
import com.evtanex.nova.feature.search.ui.theme.SearchScreenThemeData
import com.evtanex.nova.feature.shortvideo.ui.theme.ShortVideoListScreenThemeData
import com.evtanex.nova.feature.shortvideo.ui.theme.ShortVideoPlayerScreenThemeData
import com.evtanex.nova.feature.shortvideo.ui.theme.UploaderThemeData
import com.evtanex.nova.feature.video.ui.component.ProvideVideoCoverStyle
import com.evtanex.nova.feature.video.ui.component.VideoLengthAndViewCountPosition
import com.evtanex.nova.feature.video.ui.theme.VideoListScreenThemeData
import com.evtanex.nova.feature.video.ui.theme.VideoScreenThemeData
import com.evtanex.nova.R

/**
 * Public flag read only by appAuthScreenThemeData in this file. The business-coop, setting and
 * game themes pass a literal true instead, so changing this constant does not affect them.
 */
const val appDarkStatusIcon = true

/**
 * A single vertical gradient reused for the novel, comic, filter, game and CMS themes and for the
 * positive button style. Because it is private, other files reach it only through those themes.
 */
private val primaryVerticalGradient =
    Brush.verticalGradient(Gradients.lsavRed)

/**
 * A drawable background shared by most screen themes below. Top-level properties initialise in
 * textual order. This val must stay above every val that reads it, or those vals would capture
 * null during class initialisation.
 */
internal val appBackground = Background.Drawable(R.drawable.img_lsav_app_background)

/**
 * Maps each video-player control to a drawable resource id. It holds only resource ids, so it can
 * be a plain val that is built once.
 */
internal val appVideoPlayerStyleData = VideoPlayerStyleData(
    showControllerButton = R.drawable.ic_lock,
    hideControllerButton = R.drawable.ic_unlock,
    vipLogo = R.drawable.img_video_logo,
    playProgressBackground = R.drawable.ic_progress_background,
    playProgressForeground = R.drawable.ic_progress_foreground,
    replayButton = R.drawable.ic_replay,
    pressToRewind = R.drawable.ic_fast_rewind,
    pressToFastForward = R.drawable.ic_fast_forward,
    verticalSwipeForBrightness = R.drawable.ic_brightness,
    unmuteButton = R.drawable.ic_mute,
    muteButton = R.drawable.ic_volume
)

/**
 * The colours are ARGB literals. The leading 0xFF is full alpha, so both colours are opaque.
 */
internal val appShortVideoPlayerScreenThemeData = ShortVideoPlayerScreenThemeData(
    exclusiveText = Color(0xFFFAD12B),
    liveBackground = Color(0xFFFF0000),
    noNetworkIcon = R.drawable.img_no_network
)

/**
 * The video-list, short-video-list, comic-list and my-videos themes override only their background
 * with appBackground. Every other field keeps its constructor default.
 */
internal val appVideoListScreenThemeData = VideoListScreenThemeData(
    tabBackgroundImage = appBackground
)

internal val appShortVideoListScreenThemeData = ShortVideoListScreenThemeData(
    backgroundImage = appBackground
)

internal val appComicListScreenThemeData = ComicListScreenThemeData(
    backgroundImage = appBackground
)

internal val appMyVideosScreenThemeData = MyVideosScreenThemeData(
    backgroundImage = appBackground
)

/**
 * This is composable because titleTextStyle is read from MaterialTheme.typography, which resolves
 * from the nearest enclosing MaterialTheme. The author line is fixed at 10sp Gray.G78 whatever the
 * typography is. Its values match appComicCoverStyle, but the two are separate, so editing one
 * does not change the other.
 */
@Composable
internal fun appNovelCoverStyle(): NovelCoverStyle =
    NovelCoverStyle(
        titleTextStyle = MaterialTheme.typography.body1,
        authorTextStyle = TextStyle(
            color = Gray.G78,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal
        ),
        shape = RoundedCornerShape(10.dp)
    )

/**
 * Starts from lightNovelScreenTheme and uses data-class copy inside run, so this.copy keeps every
 * field that is not named here. Only the two button styles, the gradient and bigButtonShape differ
 * from the light defaults.
 */
@Composable
internal fun appNovelScreenThemeData(): NovelScreenThemeData =
    lightNovelScreenTheme.run {
        // Both buttons have a transparent fill, a 1dp outline and 5dp corners. The primary button
        // pairs black text with an Accents.lsavRed outline. The secondary pairs Gray.G2E text with
        // a Gray.G93 outline. bigButtonShape uses 99dp corners. Compose scales corner sizes down
        // when they exceed half the smaller side, so any button up to 198dp tall gets fully round
        // ends.
        copy(
            button = defaultButtonTextStyle.copy(
                color = Color.Black
            ).let { style ->
                ButtonStyle(
                    textStyle = style,
                    background = Background.Brush(SolidColor(Color.Transparent), RoundedCornerShape(5.dp)),
                    border = Border(
                        width = 1.dp,
                        brush = SolidColor(Accents.lsavRed),
                        shape = RoundedCornerShape(5.dp)
                    )
                )
            },
            secondaryButton = defaultButtonTextStyle.copy(
                color = Gray.G2E
            ).let { style ->
                ButtonStyle(
                    textStyle = style,
                    background = Background.Brush(SolidColor(Color.Transparent), RoundedCornerShape(5.dp)),
                    border = Border(
                        width = 1.dp,
                        brush = SolidColor(Gray.G93),
                        shape = RoundedCornerShape(5.dp)
                    )
                )
            },
            gradient = primaryVerticalGradient,
            bigButtonShape = RoundedCornerShape(99.dp)
        )
    }

/**
 * Builds the comic cover style with the same values as the novel cover: body1 title, 10sp Gray.G78
 * author, 10dp corners. It is composable for the same reason, since it reads
 * MaterialTheme.typography.
 */
@Composable
internal fun appComicCoverStyle(): ComicCoverStyle =
    ComicCoverStyle(
        titleTextStyle = MaterialTheme.typography.body1,
        authorTextStyle = TextStyle(
            color = Gray.G78,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal
        ),
        shape = RoundedCornerShape(10.dp)
    )

/**
 * Applies the same overrides as appNovelScreenThemeData on top of lightComicScreenTheme. The
 * arguments are listed in a different order, but they are named, so the order has no effect.
 */
@Composable
internal fun appComicScreenThemeData(): ComicScreenThemeData =
    lightComicScreenTheme.run {
        copy(
            bigButtonShape = RoundedCornerShape(99.dp),
            gradient = primaryVerticalGradient,
            button = defaultButtonTextStyle.copy(
                color = Color.Black
            ).let { style ->
                ButtonStyle(
                    textStyle = style,
                    background = Background.Brush(SolidColor(Color.Transparent), RoundedCornerShape(5.dp)),
                    border = Border(
                        width = 1.dp,
                        brush = SolidColor(Accents.lsavRed),
                        shape = RoundedCornerShape(5.dp)
                    )
                )
            },
            secondaryButton = defaultButtonTextStyle.copy(
                color = Gray.G2E
            ).let { style ->
                ButtonStyle(
                    textStyle = style,
                    background = Background.Brush(SolidColor(Color.Transparent), RoundedCornerShape(5.dp)),
                    border = Border(
                        width = 1.dp,
                        brush = SolidColor(Gray.G93),
                        shape = RoundedCornerShape(5.dp)
                    )
                )
            }
        )
    }

/**
 * The uploader cover area gets a transparent background through the toBackground extension, so
 * only defaultCoverImage supplies visible artwork.
 */
internal val appUploaderThemeData = UploaderThemeData(
    coverBackgroundImage = Color.Transparent.toBackground(),
    defaultCoverImage = R.drawable.img_uploader_cover
)

/**
 * Mostly built from Gray shades plus two hex literals. Most fields style the delete-category
 * dialog: a bold title, normal-weight subtitle, an 8dp dialog shape, 4dp item chips on Gray.GE6,
 * and separate confirm and cancel text colours.
 */
internal val appDiscoverThemeData =
    DiscoverThemeData(
        background = appBackground,
        videoTabTextColor = Gray.GF9,
        spiralSmoothScrollerTextColor = Gray.GF9,
        spiralSmoothScrollerIndicatorBackground = SolidColor(Accents.lsavRed),
        spiralSmoothScrollerIndicatorTextColor = Color.White,
        deleteCategoryDropDown = Gray.G2E,
        deleteCategoryTitleTextStyle = TextStyle(
            color = Color(0xFFFFB904),
            fontWeight = FontWeight.Bold
        ),
        deleteCategorySubTitleTextStyle = TextStyle(
            color = Gray.G2E,
            fontWeight = FontWeight.Normal
        ),
        deleteCategoryItemTextColor = Gray.G2E,
        deleteCategoryShape = RoundedCornerShape(8.dp),
        deleteCategoryItemShape = RoundedCornerShape(4.dp),
        deleteCategoryItemBackgroundColor = Gray.GE6,
        deleteCategoryConfirmButtonTextColor = Gray.G2E,
        deleteCategoryCancelButtonTextColor = Color(0xFFD2D2D2),
    )

/**
 * Starts from defaultAccountScreenThemeData and replaces icons, text styles and the login button.
 * Fields not named here keep the default account values.
 */
@Composable
internal fun appAccountScreenThemeData(): AccountScreenThemeData =
    defaultAccountScreenThemeData.run {
        // loginButtonStyle calls lsavPositiveButtonStyle(), which returns a new instance on each
        // call of this builder. idCardBackground is a Modifier chain in which the shadow modifier
        // comes before the white fill. Both use the same 10dp rounded shape, so the shadow outline
        // follows the card's corners.
        copy(
            backgroundImage = appBackground,
            settingIcon = R.drawable.ic_setting,
            logoImage = R.drawable.img_account_logo,
            likeVideoFolderIcon = R.drawable.ic_my_like,
            viewHistoryFolderIcon = R.drawable.ic_history,
            collectVideoFolderIcon = R.drawable.ic_my_favorite,
            shareFolderIcon = R.drawable.ic_share,
            myRechargePlans = R.drawable.ic_applications,
            businessCoopIcon = R.drawable.ic_business_cooperation,
            loginTextColor = Color.Black,
            loginButtonStyle = lsavPositiveButtonStyle(),
            userNameTextStyle = TextStyle(
                color = Gray.G2E,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            ),
            appVersionTextStyle = TextStyle(
                color = Gray.G2E,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            ),
            idCardBackground = Modifier
                .drawShadow(
                    shape = RoundedCornerShape(10.dp)
                )
                .background(Color.White, RoundedCornerShape(10.dp))
        )
    }

/**
 * The filter's positive button uses the shared gradient with 99dp pill corners and Gray.G2E text.
 * The title strip has its own drawable instead of appBackground.
 */
internal val appFilterScreenThemeData =
    FilterScreenThemeData(
        backgroundImage = appBackground,
        titleBackgroundImage = Background.Drawable(R.drawable.img_filter_title_background),
        titleTextColor = Color.White,
        positiveButtonBackground = primaryVerticalGradient,
        positiveButtonTextColor = Gray.G2E,
        positiveButtonShape = RoundedCornerShape(99.dp)
    )

/**
 * Starts from lightGameScreenThemeData. Because this is a val, it is built once at initialisation,
 * not per composition. Its brushes all use primaryVerticalGradient, so it must be declared after
 * that property.
 */
internal val appGameScreenThemeData =
    lightGameScreenThemeData.run {
        // openGameButtonStyle and topUpButtonStyle share the same Gray.GE6 fill, 10dp corners and
        // Gray.G2E text. They differ only in the border brush: the open-game border uses the
        // gradient, while the top-up border is Gray.GE6 and so matches its fill.
        copy(
            shouldDarkStatusIcon = true,
            backgroundImage = appBackground,
            gameItemBorder = Border(
                width = 1.dp,
                brush = primaryVerticalGradient,
                shape = RoundedCornerShape(4.dp)
            ),
            gameUrlButtonBackground = Background.Brush(primaryVerticalGradient, CircleShape),
            gameUrlButtonTextColor = Gray.GAA,
            openGameButtonTextColor = Accents.lsavLightRed,
            topUpButtonBackground = Background.Brush(primaryVerticalGradient, RoundedCornerShape(10.dp)),
            topUpButtonTextColor = Background.Brush(primaryVerticalGradient, RoundedCornerShape(10.dp)),
            openGameButtonStyle = ButtonStyle(
                textStyle = defaultButtonTextStyle.copy(
                    color = Gray.G2E
                ),
                background = Background.Brush(SolidColor(Gray.GE6), RoundedCornerShape(10.dp)),
                border = Border(
                    width = 1.dp,
                    brush = primaryVerticalGradient,
                    shape = RoundedCornerShape(10.dp)
                )
            ),
            topUpButtonStyle = ButtonStyle(
                textStyle = defaultButtonTextStyle.copy(
                    color = Gray.G2E
                ),
                background = Background.Brush(SolidColor(Gray.GE6), RoundedCornerShape(10.dp)),
                border = Border(
                    width = 1.dp,
                    brush = SolidColor(Gray.GE6),
                    shape = RoundedCornerShape(10.dp)
                )
            )
        )
    }

/**
 * Composable because the tip and placeholder styles copy MaterialTheme.typography.body1 and change
 * only the colour. Font size and weight therefore follow the enclosing MaterialTheme.
 */
@Composable
internal fun appSearchScreenThemeData(): SearchScreenThemeData =
    SearchScreenThemeData(
        backgroundImage = appBackground,
        tipTextStyle = MaterialTheme.typography.body1.copy(color = Gray.G2E),
        placeHolderTextStyle = MaterialTheme.typography.body1.copy(color = Gray.GAA),
        bottomLineBackground = SolidColor(Gray.GEC),
        cursor = Gray.G2E,
        keyWordPlaceholderShape = RoundedCornerShape(99.dp),
        clearIcon = R.drawable.img_placeholder_160x90
    )

/**
 * Selected and unselected tab labels differ only in weight, Bold against Normal. Both are 14sp
 * Gray.G2E. The selected indicator is a solid Accents.lsavRed brush.
 */
internal val appTabThemeData = TabThemeData(
    selectedText = TextStyle(
        color = Gray.G2E,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    ),
    defaultText = TextStyle(
        color = Gray.G2E,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    ),
    selectedIndicatorBackground = SolidColor(Accents.lsavRed)
)

/**
 * Composable because it reads typography and MaterialTheme.colors.primary. The episode label
 * therefore takes whatever primary colour the enclosing MaterialTheme supplies. The previous
 * button uses the positive style and the next button uses the negative style. Both are newly built
 * on each call.
 */
@Composable
internal fun appVideoScreenThemeData(): VideoScreenThemeData =
    VideoScreenThemeData(
        videoTitleTextStyle = MaterialTheme.typography.body1.copy(
            color = Gray.G2E
        ),
        descriptionBackground = SolidColor(Gray.GEC),
        descriptionRelatedContentsPadding = PaddingValues(
            horizontal = 10.dp,
            vertical = 2.dp
        ),
        relatedVideoThumbnailShape = RoundedCornerShape(4.dp),
        episodeTextStyle = MaterialTheme.typography.caption.copy(
            color = MaterialTheme.colors.primary,
            fontWeight = FontWeight.Normal
        ),
        previousButtonStyle = lsavPositiveButtonStyle(),
        nextButtonStyle = lsavNegativeButtonStyle(),
        videoLikeAnimation = R.raw.animation_video_like,
        videoFavoriteAnimation = R.raw.animation_favorite,
        shareButtonIcon = R.drawable.ic_video_share,
        videoRouteIcon = R.drawable.ic_video_cdn_lines,
        shortVideoGoNextIcon = R.drawable.ic_video_arrow_up,
        shortVideoGoBackIcon = R.drawable.ic_video_arrow_down
    )

/**
 * The update dialog overrides only its background image. All other fields keep the
 * UpdateDialogStyleData defaults.
 */
internal val appUpdateDialogStyle = UpdateDialogStyleData(
    backgroundImage = R.drawable.img_app_update_available
)

/**
 * Reuses the shared light sign-up sheet data unchanged, so any edit there also changes this app's
 * sheet.
 */
internal val appSignUpSheetThemeData = lightSignUpSheetThemeData

/**
 * shouldDarkStatusIcon is the only field here taken from appDarkStatusIcon. The auth screen uses
 * black text with 10dp rounded login buttons.
 */
internal val appAuthScreenThemeData = AuthScreenThemeData(
    background = appBackground,
    loginButtonShape = RoundedCornerShape(10.dp),
    shouldDarkStatusIcon = appDarkStatusIcon,
    textColor = Color.Black,
    accountIcon = R.drawable.ic_acccount,
    passwordIcon = R.drawable.ic_password,
    passwordAgainIcon = R.drawable.ic_password_again,
    showPasswordIcon = R.drawable.ic_show_password,
    hidePasswordIcon = R.drawable.ic_hide_password
)

/**
 * The content card is a white brush with 16dp corners, matching buttonShape. The title is a fixed
 * Kotlin string literal written with unicode escapes, not a string resource.
 */
internal val appBusinessCoopScreenThemeData = BusinessCoopScreenThemeData(
    shouldDarkStatusIcon = true,
    backgroundImage = appBackground,
    background = Background.Brush(SolidColor(Color.White), RoundedCornerShape(16.dp)),
    buttonShape = RoundedCornerShape(16.dp),
    title = "\u958B\u59CB\u806F\u7E6B",
    itemSpacing = 4.dp
)

/**
 * The first four arguments are positional, so they bind by the order of AppResources's constructor
 * parameters. Reordering those parameters would silently rebind them, while emptyPage is safe
 * because it is named.
 */
internal val appResources = AppResources(
    72,
    R.raw.animation_fullscreen_loading,
    R.raw.animation_splash_loading,
    R.drawable.img_splash_background,
    emptyPage = R.drawable.img_empty
)

/**
 * idCardButtonStyle copies the positive style and replaces its text with 20sp bold black and its
 * background with plain white. The single-argument Background.Brush uses that type's default
 * shape. The ButtonStyle shape stays 99dp from lsavPositiveButtonStyle.
 */
internal val appSettingScreenThemeData = SettingScreenThemeData(
    shouldDarkStatusIcon = true,
    backgroundImage = appBackground,
    userIdCard = R.drawable.img_id_card_background,
    idCardButtonStyle = lsavPositiveButtonStyle().copy(
        textStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color.Black),
        background = Background.Brush(SolidColor(Color.White))
    ),
)

/**
 * Only the back button's tint and icon are set. All other app bar fields keep their constructor
 * defaults.
 */
internal val appBarThemeData = AppBarThemeData(
    backButtonTint = Gray.G2E,
    backIcon = R.drawable.ic_arrow_left_16x16
)

/**
 * Returns a new ButtonStyle on each call, copied from defaultButtonStyle with white text and the
 * gradient fill. Both the background shape and the button shape are 99dp, so the fill and click
 * bounds are both pills. It is not composable, so vals such as appSettingScreenThemeData can call
 * it during initialisation.
 */
fun lsavPositiveButtonStyle(): ButtonStyle {
    return defaultButtonStyle.run {
        copy(
            textStyle = defaultButtonTextStyle.copy(
                color = Color.White
            ),
            background = Background.Brush(primaryVerticalGradient, RoundedCornerShape(99.dp)),
            shape = RoundedCornerShape(99.dp)
        )
    }
}

/**
 * Same as lsavPositiveButtonStyle, except the fill is a vertical gradient built from
 * Gradients.Grey004. It is internal, whereas the positive variant is public.
 */
internal fun lsavNegativeButtonStyle(): ButtonStyle {
    return defaultButtonStyle.run {
        copy(
            textStyle = defaultButtonTextStyle.copy(
                color = Color.White
            ),
            background = Gradients.Grey004.toVerticalGradientBackground(),
            shape = RoundedCornerShape(99.dp)
        )
    }
}

/**
 * Reads LocalButtonStyles.current at the point of the call. In LeShiAppTheme it is evaluated as an
 * argument before AppTheme's body runs. It therefore sees the value provided above that AppTheme
 * call, not anything AppTheme might provide for its content. The top banner padding leaves the
 * start edge at zero.
 */
@Composable
internal fun cmsScreenThemeData(): CMSScreenThemeData {
    val style = LocalButtonStyles.current
    return CMSScreenThemeData(
        backgroundImage = appBackground,
        logoImage = R.drawable.img_cms_logo,
        filterIcon = R.drawable.ic_filter,
        searchIcon = R.drawable.ic_search,
        openModuleItemTint = Gray.G2E,
        gridItemTitle = SolidColor(Gray.GE6),
        titleTextColor = Color.White,
        topBannerType = CMSTopBannerType.Type2,
        topBannerContentPadding = PaddingValues(
            top = 8.dp,
            end = 8.dp,
            bottom = 8.dp
        ),
        defaultPositiveButtonStyle = style.positive,
        defaultNegativeButtonStyle = style.negative,
        gradient = primaryVerticalGradient
    )
}

/**
 * Wraps content in the full app theme. debuggable is forwarded unchanged to AppTheme and defaults
 * to false.
 */
@Composable
fun LeShiAppTheme(
    debuggable: Boolean = false,
    content: @Composable () -> Unit
) {
    // The brightness provider is outermost. ProvideLightPAssets and every argument built inside it
    // are therefore composed under Light brightness.
    ProvideAppThemeBrightness(AppThemeBrightness.Light) {
        ProvideLightPAssets {
            // The composable builders are called here on each recomposition of this scope and
            // return new instances each time. The top-level vals are passed as the same shared
            // objects. Every argument is named, so AppTheme's parameter order does not matter
            // here.
            AppTheme(
                debuggable = debuggable,
                appResources = appResources,
                appBackground = appBackground,
                appBarThemeData = appBarThemeData,
                appAccountScreenThemeData = appAccountScreenThemeData(),
                appAuthScreenThemeData = appAuthScreenThemeData,
                appBusinessCoopScreenThemeData = appBusinessCoopScreenThemeData,
                appMyVideosScreenThemeData = appMyVideosScreenThemeData,
                appSettingScreenThemeData = appSettingScreenThemeData,
                appSignUpSheetThemeData = appSignUpSheetThemeData,
                appUpdateDialogStyle = appUpdateDialogStyle,
                cmsScreenThemeData = cmsScreenThemeData(),
                appComicCoverStyle = appComicCoverStyle(),
                appComicScreenThemeData = appComicScreenThemeData(),
                appComicListScreenThemeData = appComicListScreenThemeData,
                appNovelCoverStyle = appNovelCoverStyle(),
                appNovelScreenThemeData = appNovelScreenThemeData(),
                appDiscoverThemeData = appDiscoverThemeData,
                appFilterScreenThemeData = appFilterScreenThemeData,
                appGameScreenThemeData = appGameScreenThemeData,
                appSearchScreenThemeData = appSearchScreenThemeData(),
                appShortVideoListScreenThemeData = appShortVideoListScreenThemeData,
                appShortVideoPlayerScreenThemeData = appShortVideoPlayerScreenThemeData,
                appUploaderThemeData = appUploaderThemeData,
                appVideoListScreenThemeData = appVideoListScreenThemeData,
                appVideoScreenThemeData = appVideoScreenThemeData(),
                appVideoPlayerStyleData = appVideoPlayerStyleData,
                positiveButtonStyle = lsavPositiveButtonStyle(),
                negativeButtonStyle = lsavNegativeButtonStyle(),
                content = content
            )
        }
    }
}

/**
 * Provides video cover styling separately from LeShiAppTheme, which does not call it. Length and
 * view count go at the bottom of the cover in white next to a heart-outline icon. The 10dp corners
 * match the novel and comic covers.
 */
@Composable
fun ProvideRootVideoCoverStyle(content: @Composable () -> Unit) {
    ProvideVideoCoverStyle(
        videoSortLengthAndViewCountPosition = VideoLengthAndViewCountPosition.CoverBottom,
        videoSortViewCountColor = Color.White,
        shape = RoundedCornerShape(10.dp),
        videoSortViewCountIcon = R.drawable.ic_heart_outlined,
        content = content
    )
}
