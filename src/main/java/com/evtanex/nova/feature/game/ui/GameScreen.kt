/*
 * The game hall screen and its parts, all driven by a GameViewModel from Koin.
 * GameScreenParentScrollable collects the view model's flows as state and starts the marquee and
 * profile refreshes on entry. It lays everything out in one vertical scroll and reports the
 * consumed scroll distance back to the view model. A scroll-to-top flag set in the view model is
 * acted on here and then cleared. RefreshingGameListIndicator and FloatingActionButton each
 * resolve the view model on their own.
 */
package com.evtanex.nova.feature.game.ui

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.*
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.openExternalWebsite
import com.evtanex.nova.domain.usecase.RefreshPersonalProfileUseCase
import com.evtanex.nova.feature.game.domain.entity.*
import com.evtanex.nova.feature.game.ui.theme.LocalGameScreenTheme
import kotlinx.coroutines.flow.drop
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import androidx.compose.material.FloatingActionButton as MaterialFloatingActionButton

/**
 * Cells per grid row; the grid's fixed height divides the game count by this, rounding up, and
 * multiplies the result by cellHeight.
 */
private const val COLUMNS = 3
private val cellHeight = 88.dp

@Composable
fun GameScreenParentScrollable(
    modifier: Modifier,
    navigateDeposit: () -> Unit,
    navigateWithdraw: () -> Unit,
    navigateGamePlay: (GameArgument) -> Unit,
    navigateBalanceConvert: () -> Unit,
) {
    val viewModel = koinViewModel<GameViewModel>()
    val refreshProfile = koinInject<RefreshPersonalProfileUseCase>()
    val scrollState = rememberScrollState()
    val balance by viewModel.gameBalance.collectAsState(null)
    val refreshingBalance by viewModel.isRefreshingBalance.collectAsState()
    val showId by viewModel.showId.collectAsState("")
    val customerServiceUrl by viewModel.customerServiceUrl.collectAsState("")
    val context = LocalContext.current
    val banners by viewModel.banners.collectAsState(emptyList())
    val marquees by viewModel.marquees.collectAsState(emptyList())
    // These initial values keep Hot both listed and selected until the view model emits, so the
    // category row is not empty on the first frame.
    val categories by viewModel.filteredGameCategories.collectAsState(listOf(GameCategory.Hot))
    val category by viewModel.category.collectAsState(GameCategory.Hot)
    val games by viewModel.currGameList.collectAsState(emptyList())
    val toTop by viewModel.triggerScrollToTop.collectAsState()
    // Runs once each time the screen enters composition; only the profile refresh sits in
    // runCatching, so its failure is ignored.
    LaunchedEffect(Unit) {
        viewModel.refreshMarqueeBanner()
        runCatching { refreshProfile() }
    }
    // Clearing the flag after scrolling lets the next true change the key again; if it were left
    // at true, a second request would not restart the effect.
    LaunchedEffect(toTop) {
        if (toTop == true) {
            scrollState.scrollTo(0)
            viewModel.setTriggerScrollToTop(null)
        }
    }
    // Kept across recompositions for the same view model. nestedScroll sits outside
    // verticalScroll, so onPostScroll sees the column's consumed delta, and returning Zero leaves
    // the rest for outer parents.
    val connection = remember(viewModel) {
        object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                viewModel.increaseAccumulateScrollOffset(consumed.y)
                return Offset.Zero
            }
        }
    }
    viewModel.appError.value?.let { ShowAppError(it) }
    GameScreenContainerContent {
        Column(
            modifier.nestedScroll(connection).verticalScroll(scrollState).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row {
                Text("余额 ${balance?.balance ?: "--"}", Modifier.weight(1f))
                Text(if (refreshingBalance) "刷新中" else "刷新", Modifier.clickable { viewModel.refreshGameBalance {} })
            }
            Row {
                Text("ID $showId", Modifier.weight(1f))
                Text("复制", Modifier.clickable { viewModel.copyShowId {} })
                Text("客服", Modifier.padding(start = 16.dp).clickable { context.openExternalWebsite(customerServiceUrl) })
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf("充值" to navigateDeposit, "提现" to navigateWithdraw, "转换" to navigateBalanceConvert).forEach { (text, onClick) ->
                    PositiveButton(Modifier.weight(1f), text, LocalGameScreenTheme.current.topUpButtonStyle, onClick)
                }
            }
            BannerRow(banners)
            Text(marquees.joinToString("　") { it.text }, maxLines = 1)
            LazyRow {
                // Keys come from enum names, which are unique, so the row keeps each item's
                // identity when the category list changes.
                items(
                    categories.size,
                    key = CategoryColumnKeyLambda({ it.name }, categories),
                    contentType = CategoryColumnContentTypeLambda({ null }, categories),
                ) { CategoryColumnItemContent(categories, category, viewModel)(this, it) }
            }
            // A fixed height holding every row, as the grid sits inside the scrolling column.
            LazyVerticalGrid(
                GridCells.Fixed(COLUMNS),
                Modifier.height(cellHeight * ((games.size + COLUMNS - 1) / COLUMNS)),
                userScrollEnabled = false,
                content = GameProviderGridContents(games, viewModel, navigateGamePlay),
            )
        }
    }
}

/** The banners' titles; each tap turns a page. */
@Composable
private fun BannerRow(banners: List<MarqueeBanner.Banner>) {
    // flag and page are remembered once, so the effect and the pointerInput keyed on flag never
    // restart. Each later change of flag.value increments page; drop(1) skips the value that
    // snapshotFlow emits at start.
    val flag = remember { mutableStateOf(false) }
    var page by remember { mutableIntStateOf(0) }
    LaunchedEffect(flag) { snapshotFlow { flag.value }.drop(1).collect { page++ } }
    Box(
        Modifier.fillMaxWidth().height(96.dp).background(LocalGameScreenTheme.current.gameUrlButtonBackground)
            .pointerInput(flag) { awaitPointerEventScope { bannerRowPointerInput(flag) } },
        contentAlignment = Alignment.Center,
    ) {
        // page grows without bound and wraps by modulo: with 3 banners, page 5 shows banners[2].
        // The isNotEmpty check keeps the modulo from dividing by zero.
        if (banners.isNotEmpty()) Text(banners[page % banners.size].title, color = LocalGameScreenTheme.current.gameUrlButtonTextColor)
    }
}

/**
 * Selected: the theme's openGameButtonTextColor in bold; otherwise gray at the default weight.
 */
@Composable
fun GameCategoryItem(category: GameCategory, isSelected: Boolean, onClick: () -> Unit) {
    Text(
        category.title,
        Modifier.clickable(onClick = onClick).padding(12.dp, 8.dp),
        color = if (isSelected) LocalGameScreenTheme.current.openGameButtonTextColor else Color.Gray,
        fontWeight = if (isSelected) FontWeight.Bold else null,
    )
}

/**
 * The 4.dp padding on each side adds 8.dp, so the cell fills exactly one cellHeight row, matching
 * the height given to the grid; 7 games make 3 rows, 264.dp.
 */
@Composable
fun GameCell(game: Game, onItemClick: () -> Unit) {
    val border = LocalGameScreenTheme.current.gameItemBorder
    Box(
        Modifier.padding(4.dp).height(cellHeight - 8.dp).border(border.width, border.brush, border.shape)
            .clickable(onClick = onItemClick),
        contentAlignment = Alignment.Center,
    ) { Text(game.name) }
}

@Composable
fun RefreshingGameListIndicator(modifier: Modifier) {
    // When both sit under one ViewModel store owner, koinViewModel resolves the same GameViewModel
    // as the screen does; the initial false shows nothing until the flow emits.
    val refreshing by koinViewModel<GameViewModel>().isRefreshingGameList.collectAsState(false)
    if (refreshing) CircularProgressIndicator(modifier)
}

@Composable
fun FloatingActionButton(modifier: Modifier) {
    val viewModel = koinViewModel<GameViewModel>()
    val visible by viewModel.isFloatingButtonVisible.collectAsState(false)
    val scope = rememberCoroutineScope()
    // The name shadows Material's button, hence the import alias. The remembered scope is
    // cancelled when this leaves composition, and it is passed with the view model to
    // FloatingActionButtonClick.
    if (visible) MaterialFloatingActionButton(FloatingActionButtonClick(scope, viewModel), modifier) { Text("顶部") }
}
