/*
 * Turns shape tokens into Compose shapes by taking them from a Material 3 Shapes set, using fixed
 * shapes, or squaring some corners of a theme shape; toShape reads the current theme and hands off
 * to shapeFor.
 */
package com.jalveno.app.compose.common.menu.shapes

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.menu.tokens.ShapeKeyTokens

/**
 * Variants named Top or End copy the base theme shape with the other corners set to zero, so
 * CornerExtraSmallTop keeps extraSmall's top radii and squares its bottom. CornerFull and
 * CornerNone ignore the receiver and always give CircleShape or RectangleShape.
 */
fun Shapes.shapeFor(value: ShapeKeyTokens): Shape =
    when (value) {
        ShapeKeyTokens.CornerExtraLarge -> extraLarge
        ShapeKeyTokens.CornerExtraLargeTop -> extraLarge.topCorners()
        ShapeKeyTokens.CornerExtraSmall -> extraSmall
        ShapeKeyTokens.CornerExtraSmallTop -> extraSmall.topCorners()
        ShapeKeyTokens.CornerFull -> CircleShape
        ShapeKeyTokens.CornerLarge -> large
        ShapeKeyTokens.CornerLargeEnd -> large.endCorners()
        ShapeKeyTokens.CornerLargeTop -> large.topCorners()
        ShapeKeyTokens.CornerMedium -> medium
        ShapeKeyTokens.CornerNone -> RectangleShape
        ShapeKeyTokens.CornerSmall -> small
    }

/**
 * Only callable from composition, because it reads MaterialTheme.shapes from the current theme.
 */
@Composable
fun ShapeKeyTokens.toShape(): Shape = MaterialTheme.shapes.shapeFor(this)

// Keeps only the top corners rounded.
fun CornerBasedShape.topCorners(): CornerBasedShape =
    copy(bottomEnd = CornerSize(0.0.dp), bottomStart = CornerSize(0.0.dp))

// Keeps only the end corners rounded.
fun CornerBasedShape.endCorners(): CornerBasedShape =
    copy(topStart = CornerSize(0.0.dp), bottomStart = CornerSize(0.0.dp))
