/*
 * Defines button looks and a pill-shaped filled button. The positive and negative styles travel
 * through LocalButtonStyles, and PositiveButton uses the positive one unless a style is passed in.
 */
package com.evtanex.nova.core.ui.component

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.*
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.*

val defaultButtonTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)

/**
 * A 99dp corner radius keeps the ends fully rounded on any button up to 198dp tall.
 */
data class ButtonStyle(
    val textStyle: TextStyle = defaultButtonTextStyle,
    val background: Background = Color.LightGray.toBackground(),
    val border: Border? = null,
    val shape: Shape = RoundedCornerShape(99.dp),
)

val defaultButtonStyle = ButtonStyle()

/** Has a default: LeShiAppTheme reads it before any provider. */
val LocalButtonStyles = compositionLocalOf { ButtonStyles(ButtonStyle(), ButtonStyle()) }

@Composable
fun ProvideButtonStyles(positive: ButtonStyle, negative: ButtonStyle, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalButtonStyles provides ButtonStyles(positive, negative), content = content)

@Composable
fun PositiveButton(
    modifier: Modifier = Modifier,
    text: String,
    style: ButtonStyle = LocalButtonStyles.current.positive,
    onClick: () -> Unit,
) {
    // The order matters. Clip comes first so the fill and the ripple follow the shape. The border
    // comes after the fill so it draws on top. Padding comes after clickable so the whole padded
    // area takes taps.
    Box(
        modifier
            .clip(style.shape)
            .background(style.background)
            .let { m -> style.border?.let { m.border(it.width, it.brush, it.shape) } ?: m }
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) { Text(text, style = style.textStyle) }
}
