/*
 * Builds the game screen by layering three children inside the caller's BoxWithConstraints. The
 * scrollable game list goes at the bottom, a refresh indicator sits in the centre, and a floating
 * button is pinned to the bottom-right corner.
 */
package com.evtanex.nova.feature.game.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtanex.nova.feature.game.domain.entity.GameArgument

@Composable
internal fun BoxWithConstraintsScope.GameScreenContent(
    navigateDeposit: () -> Unit,
    navigateWithdraw: () -> Unit,
    navigateGamePlay: (GameArgument) -> Unit,
    navigateBalanceConvert: () -> Unit,
) {
    // Drawn first, so the indicator and button below are drawn over it; the four navigation
    // callbacks pass straight through unchanged.
    GameScreenParentScrollable(
        Modifier.fillMaxWidth(),
        navigateDeposit,
        navigateWithdraw,
        navigateGamePlay,
        navigateBalanceConvert
    )
    // The box scope's align centres the indicator over the list.
    RefreshingGameListIndicator(
        Modifier
            .align(Alignment.Center),
    )
    // The 8dp padding comes before align, so the button sits 8dp in from the bottom and end edges.
    FloatingActionButton(Modifier.padding(8.dp).align(Alignment.BottomEnd))
}
