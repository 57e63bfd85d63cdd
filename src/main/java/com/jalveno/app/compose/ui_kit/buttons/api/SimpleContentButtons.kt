/*
 * Two composables that lay a clickable ripple layer over caller-supplied content. SimpleButton
 * sizes an outer Box either to a fixed height or to the content's minimum intrinsic size, then
 * fills it with the clickable layer. SimpleButtonNoIntrinsics gets the same effect by using
 * ConstraintLayout to stretch the clickable Box over the content's bounds. In both, the clickable
 * layer is emitted before the content.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.jalveno.app.compose.R
import androidx.compose.ui.res.colorResource

@Composable
fun SimpleButton(
    modifier: Modifier = Modifier,
    fixedHeight: Dp? = null,
    clickColor: Color? = colorResource(R.color.d),
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier.then(
            if (fixedHeight != null) Modifier.height(fixedHeight) else Modifier.run {
                width(IntrinsicSize.Min).height(IntrinsicSize.Min)
            }
        ),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    indication = clickColor?.let {
                        ripple(
                            color = it,
                        )
                    },
                    interactionSource = null,
                    onClick = onClick,
                ),
        )
        // Composed after the clickable layer, so the content draws on top of it.
        content()
    }
}

/**
 * Variant of [SimpleButton] that stretches the clickable area over the content
 * with a ConstraintLayout instead of intrinsic measurements.
 */
@Composable
fun SimpleButtonNoIntrinsics(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    backgroundColor: Color = colorResource(id = R.color.d),
    onClick: () -> Unit,
    content: @Composable ConstraintLayoutScope.(Modifier) -> Unit,
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (buttonRef, contentRef) = createRefs()
        Box(
            modifier = contentModifier
                .constrainAs(buttonRef) {
                    // fillToConstraints, together with links to all four edges of contentRef,
                    // makes the clickable Box match the content's bounds exactly.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    top.linkTo(contentRef.top)
                    start.linkTo(contentRef.start)
                    bottom.linkTo(contentRef.bottom)
                    end.linkTo(contentRef.end)
                }
                .clickable(
                    indication = ripple(color = backgroundColor),
                    interactionSource = null,
                    onClick = onClick,
                ),
        )
        // The caller has to apply this modifier to its content, since it is what places contentRef
        // at the parent's top-start corner for the clickable Box to cover.
        content(
            Modifier.constrainAs(contentRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )
    }
}
