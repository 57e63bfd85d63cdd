/*
 * Renders one provider card: a rounded clickable button holding the provider logo, its name, a row
 * of payment-method chips and a trailing icon, with a horizontally scrollable strip of offer
 * badges drawn over the card's top edge. Provider reads everything from a
 * ProviderCardViewState.Data and only forwards clicks to onClick. Its only state is the badge
 * strip's scroll position and the animation of a GreatPick badge. Payment methods are dispatched
 * by subtype to three private chip composables, and offer labels by value to inline badge Text
 * calls; values with no branch draw nothing.
 */
@file:JvmName("ProviderKt")

package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import android.graphics.Shader
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.feature.buy.OfferLabel
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.ProviderCardViewState
import com.jalveno.app.compose.feature.buy.toDrawableRes
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleContentButton
import com.jalveno.app.ui.feature.buy.calculator.R
import theme.AppTheme

/**
 * Box stacks its children in declaration order, so the badge Row declared second is drawn on top
 * of the button. Both children start at the Box's top-start corner, and the button's 8.dp top
 * padding is what leaves room for the badges to sit across the card's upper edge.
 */
@Composable
fun Provider(
    data: ProviderCardViewState.Data,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        // Modifier order matters here: the 8.dp top padding comes before clip and background, so
        // the 12.dp rounded shape and color b cover only the area below that gap.
        SimpleContentButton(
            modifier = Modifier
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    color = colorResource(id = R.color.b),
                ),
            onClick = onClick,
        ) { contentModifier ->
            ConstraintLayout(
                modifier = contentModifier
                    .fillMaxWidth()
                    .padding(16.dp),
            ) {
                // logo is pinned top-start, and arrow is centered vertically at the end. name runs
                // along the top and paymentMethods along the bottom, both spanning from 8.dp past
                // the logo to the arrow.
                val (
                    logo,
                    name,
                    paymentMethods,
                    arrow,
                ) = createRefs()

                // Padding comes before size, so the image itself stays 32.dp while the logo slot
                // takes 48.dp of height.
                Image(
                    painterResource(data.providerIcon),
                    Modifier
                        .constrainAs(logo) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        }
                        .padding(vertical = 8.dp)
                        .size(32.dp),
                )
                Text(
                    modifier = Modifier.constrainAs(name) {
                        start.linkTo(logo.end, margin = 8.dp)
                        end.linkTo(arrow.start)
                        top.linkTo(parent.top)
                        // fillToConstraints makes the text exactly as wide as the gap from logo
                        // end plus 8.dp to arrow start, so a long name is bounded by that gap
                        // instead of running under the arrow.
                        width = Dimension.fillToConstraints
                    },
                    text = data.providerName,
                    style = AppTheme.typography.title,
                    color = colorResource(id = R.color.f),
                )
                Row(
                    modifier = Modifier.constrainAs(paymentMethods) {
                        start.linkTo(logo.end, margin = 8.dp)
                        end.linkTo(arrow.start)
                        bottom.linkTo(parent.bottom)
                        // This Row has the same horizontal span as name but no scroll modifier, so
                        // chips that exceed the span are not scrollable.
                        width = Dimension.fillToConstraints
                    },
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Each method is drawn by the subtype of its type. Any other subtype falls to
                    // else and emits nothing, and spacedBy spaces only the children that are
                    // actually emitted.
                    data.paymentMethods.forEach { method ->
                        when (val type = method.type) {
                            is PaymentMethodType.Logo -> PaymentMethodLogo(type)
                            is PaymentMethodType.BankTransfer -> PaymentMethodBankTransfer(type)
                            is PaymentMethodType.More -> PaymentMethodMore()
                            else -> {}
                        }
                    }
                }
                Icon(
                    painterResource(R.drawable.a),
                    Modifier.constrainAs(arrow) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        // Linking both top and bottom to the parent centers the icon vertically in
                        // the card's content area.
                        bottom.linkTo(parent.bottom)
                    },
                    colorResource(id = R.color.f),
                )
            }
        }
        // Modifier order sets the layout. First comes a 12.dp start inset, then a 4.dp rounded
        // clip so scrolled badges are cut at that edge, then horizontalScroll. Last is a 4.dp
        // start padding that belongs to the scrolled content and moves with it. There is no top
        // padding, so the row overlaps the card's 8.dp gap.
        Row(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                )
                .clip(RoundedCornerShape(4.dp))
                .horizontalScroll(rememberScrollState())
                .padding(
                    start = 4.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Badges are drawn in the order of data.offers. A label with no branch below reaches
            // else and draws nothing.
            data.offers.forEach { label ->
                when (label) {
                    // BestOffer and TopPick share fill j and white text and differ only in their
                    // string resource. Each badge text is upper-cased with Kotlin's
                    // locale-invariant uppercase().
                    OfferLabel.BestOffer -> {
                        Text(
                            modifier = Modifier
                                .background(
                                    color = colorResource(id = R.color.j),
                                    shape = RoundedCornerShape(4.dp),
                                )
                                .padding(
                                    horizontal = 8.dp,
                                    vertical = 3.dp,
                                ),
                            text = stringResource(id = R.string.l).uppercase(),
                            style = AppTheme.typography.badgeLabel,
                            color = Color.White,
                        )
                    }

                    OfferLabel.GreatPick -> {
                        // Each GreatPick badge gets its own transition, which runs while that
                        // badge stays in composition.
                        val infiniteTransition = rememberInfiniteTransition(label = "")
                        val colorStart = colorResource(id = R.color.i)
                        val colorEnd = colorResource(id = R.color.h)
                        // remember has no keys, so the list keeps the two colors read on first
                        // composition for as long as this badge remains in composition.
                        val colors = remember { listOf(colorStart, colorEnd) }
                        // progress goes from 0 to 1 in 3000 ms at constant speed, then from 1 back
                        // to 0 in the next 3000 ms, repeating every 6 seconds. Reading it through
                        // the delegate here recomposes this branch on every animation frame.
                        val progress: Float by
                        infiniteTransition.animateFloat(
                            initialValue = 0f,
                            targetValue = 1f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(3000, easing = LinearEasing),
                                repeatMode = RepeatMode.Reverse,
                            ),
                            label = "",
                        )

                        // Gradient slides horizontally with the animated progress
                        val sliderBrush = remember(progress) {
                            // The brush is keyed on progress, so a new one is created for every
                            // frame. createShader receives the badge's drawn size, which means the
                            // gradient scales with the badge width.
                            object : ShaderBrush() {
                                override fun createShader(size: Size): Shader {
                                    // The gradient is one badge-width long and starts at startX.
                                    // With width 100 and progress 0.25, it runs from x 25 to x
                                    // 125: x 0 to 25 is clamped to colorStart, and x 100 shows 75%
                                    // of the blend toward colorEnd. At progress 0 the whole
                                    // gradient is visible; at progress 1 the badge is entirely
                                    // colorStart.
                                    val startX = size.width * progress
                                    // from and to share the same y, so the gradient is purely
                                    // horizontal.
                                    val centerY = size.height / 2
                                    return LinearGradientShader(
                                        from = Offset(startX, centerY),
                                        to = Offset(startX + size.width, centerY),
                                        colors = colors,
                                        tileMode = TileMode.Clamp,
                                    )
                                }
                            }
                        }

                        // Horizontal padding here is 4.dp, against 8.dp on the other badges, and
                        // the text is fixed black over the moving gradient.
                        Text(
                            modifier = Modifier
                                .background(brush = sliderBrush, shape = RoundedCornerShape(4.dp))
                                .padding(
                                    horizontal = 4.dp,
                                    vertical = 3.dp,
                                ),
                            text = stringResource(id = R.string.m).uppercase(),
                            style = AppTheme.typography.badgeLabel,
                            color = Color.Black,
                        )
                    }

                    OfferLabel.TopPick -> {
                        Text(
                            modifier = Modifier
                                .background(
                                    color = colorResource(id = R.color.j),
                                    shape = RoundedCornerShape(4.dp),
                                )
                                .padding(
                                    horizontal = 8.dp,
                                    vertical = 3.dp,
                                ),
                            text = stringResource(id = R.string.w).uppercase(),
                            style = AppTheme.typography.badgeLabel,
                            color = Color.White,
                        )
                    }

                    // BlackFriday uses f as its fill and d as its text color; f is the color used
                    // for card text elsewhere in this file.
                    OfferLabel.BlackFriday -> {
                        Text(
                            modifier = Modifier
                                .background(
                                    color = colorResource(id = R.color.f),
                                    shape = RoundedCornerShape(4.dp),
                                )
                                .padding(
                                    horizontal = 8.dp,
                                    vertical = 3.dp,
                                ),
                            text = stringResource(id = R.string.v).uppercase(),
                            style = AppTheme.typography.badgeLabel,
                            color = colorResource(id = R.color.d),
                        )
                    }

                    // Off75Percent, Off50Percent and Off25Percent share fill q and text g and
                    // differ only in their string resource.
                    OfferLabel.Off75Percent -> {
                        Text(
                            modifier = Modifier
                                .background(
                                    color = colorResource(id = R.color.q),
                                    shape = RoundedCornerShape(4.dp),
                                )
                                .padding(
                                    horizontal = 8.dp,
                                    vertical = 3.dp,
                                ),
                            text = stringResource(id = R.string.u).uppercase(),
                            style = AppTheme.typography.badgeLabel,
                            color = colorResource(id = R.color.g),
                        )
                    }

                    OfferLabel.Off50Percent -> {
                        Text(
                            modifier = Modifier
                                .background(
                                    color = colorResource(id = R.color.q),
                                    shape = RoundedCornerShape(4.dp),
                                )
                                .padding(
                                    horizontal = 8.dp,
                                    vertical = 3.dp,
                                ),
                            text = stringResource(id = R.string.t).uppercase(),
                            style = AppTheme.typography.badgeLabel,
                            color = colorResource(id = R.color.g),
                        )
                    }

                    OfferLabel.Off25Percent -> {
                        Text(
                            modifier = Modifier
                                .background(
                                    color = colorResource(id = R.color.q),
                                    shape = RoundedCornerShape(4.dp),
                                )
                                .padding(
                                    horizontal = 8.dp,
                                    vertical = 3.dp,
                                ),
                            text = stringResource(id = R.string.s).uppercase(),
                            style = AppTheme.typography.badgeLabel,
                            color = colorResource(id = R.color.g),
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * A 24.dp-high chip: the type's icon at 16 by 12.dp with corners clipped to 2.dp, followed by
 * string n. The 1.dp top padding nudges the text down within the vertically centered row.
 */
@Composable
private fun PaymentMethodBankTransfer(type: PaymentMethodType.BankTransfer) {
    Row(
        modifier = Modifier
            .height(24.dp)
            .background(
                color = colorResource(id = R.color.c),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(
                horizontal = 6.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(type.icon),
            Modifier
                .size(width = 16.dp, height = 12.dp)
                .clip(RoundedCornerShape(2.dp)),
            Color.Unspecified,
        )
        Text(
            modifier = Modifier.padding(
                start = 4.dp,
                top = 1.dp,
            ),
            text = stringResource(R.string.n),
            style = AppTheme.typography.chipLabel,
            color = colorResource(id = R.color.f),
        )
    }
}

@Composable
private fun PaymentMethodLogo(type: PaymentMethodType.Logo) {
    // The drawable comes from toDrawableRes() on the type rather than from a field. The
    // background, with 2.dp corners, is drawn on the icon itself. Vertical padding of 2.dp leaves
    // 20.dp of the 24.dp height for the image.
    Icon(
        painterResource(type.toDrawableRes()),
        Modifier
            .height(24.dp)
            .background(
                color = colorResource(id = R.color.c),
                shape = RoundedCornerShape(2.dp),
            )
            .padding(
                horizontal = 6.dp,
                vertical = 2.dp,
            ),
        Color.Unspecified,
    )
}

@Composable
private fun PaymentMethodMore() {
    // The fixed 24.dp height matches the other chips. The 5.dp vertical padding leaves 14.dp for
    // the text of string o.
    Text(
        modifier = Modifier
            .height(24.dp)
            .background(
                color = colorResource(id = R.color.c),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(
                horizontal = 6.dp,
                vertical = 5.dp,
            ),
        text = stringResource(R.string.o),
        style = AppTheme.typography.chipLabel,
        color = colorResource(id = R.color.e)
    )
}
