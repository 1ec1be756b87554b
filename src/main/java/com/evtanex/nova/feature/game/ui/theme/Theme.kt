/*
 * Style values for the game screen, read through LocalGameScreenTheme; GameScreen styles its three
 * top-up row buttons with topUpButtonStyle.
 */
package com.evtanex.nova.feature.game.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.*
import androidx.compose.ui.unit.dp
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.theme.*

data class GameScreenThemeData(
    val shouldDarkStatusIcon: Boolean, val backgroundImage: Background, val gameItemBorder: Border,
    val gameUrlButtonBackground: Background, val gameUrlButtonTextColor: Color, val openGameButtonTextColor: Color,
    val topUpButtonBackground: Background,
    /** A Background (e.g. a brush for the text), not a Color. */
    val topUpButtonTextColor: Background,
    val openGameButtonStyle: ButtonStyle, val topUpButtonStyle: ButtonStyle,
)

/**
 * By position: shouldDarkStatusIcon false and a white background. Then a 1.dp lsavRed border with
 * 4.dp corners, an lsavRed banner background with white text and lsavRed selected-category text.
 * Last come lsavRed top-up backgrounds and two default button styles.
 */
val lightGameScreenThemeData = GameScreenThemeData(
    false, Color.White.toBackground(), Border(1.dp, SolidColor(Accents.lsavRed), RoundedCornerShape(4.dp)),
    Accents.lsavRed.toBackground(), Color.White, Accents.lsavRed, Accents.lsavRed.toBackground(),
    Accents.lsavRed.toBackground(), ButtonStyle(), ButtonStyle(),
)

val LocalGameScreenTheme = themeLocal<GameScreenThemeData>()
