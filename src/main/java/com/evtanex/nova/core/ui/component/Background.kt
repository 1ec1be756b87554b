/*
 * Describes how a surface is filled: either a drawable resource or a brush with a shape. Small
 * helpers build one from colors, and Modifier.background turns a Background into drawing without
 * changing the layout's size.
 */
package com.evtanex.nova.core.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.ui.*
import androidx.compose.ui.draw.*
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.*
import androidx.compose.ui.graphics.Brush as GraphicsBrush

sealed interface Background {
    data class Drawable(@DrawableRes val res: Int) : Background
    /**
     * The shape defaults to a rectangle, so a plain color fills the whole bounds.
     */
    data class Brush(val brush: GraphicsBrush, val shape: Shape = RectangleShape) : Background
}

data class Border(val width: Dp, val brush: GraphicsBrush, val shape: Shape)

fun Color.toBackground(): Background = Background.Brush(SolidColor(this))

fun List<Color>.toVerticalGradientBackground(): Background = Background.Brush(GraphicsBrush.verticalGradient(this))

/** Draws [background] behind the content, keeping the layout's size: a drawable cropped to the bounds, or a brush in its shape. */
fun Modifier.background(background: Background): Modifier = when (background) {
    is Background.Brush -> this.background(background.brush, background.shape)
    is Background.Drawable -> composed {
        val painter = painterResource(background.res)
        drawBehind {
            // Crop scales by the larger of the two ratios so the image covers the bounds. For
            // example, a 100x50 painter in a 200x200 box scales by 4 to 400x200.
            val drawn = painter.intrinsicSize * ContentScale.Crop.computeScaleFactor(painter.intrinsicSize, size)
            // Centering shifts by half the overflow, (-100, 0) in that example, and clipRect cuts
            // off what spills outside.
            clipRect { translate((size.width - drawn.width) / 2, (size.height - drawn.height) / 2) { with(painter) { draw(drawn) } } }
        }
    }
}

/**
 * With clip = false the content can still draw outside the shape; only the shadow follows it.
 */
fun Modifier.drawShadow(shape: Shape, elevation: Dp = 4.dp): Modifier = shadow(elevation, shape, clip = false)
