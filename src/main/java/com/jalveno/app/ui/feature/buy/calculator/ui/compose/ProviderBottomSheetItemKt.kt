/*
 * Renders one payment provider as a tappable card inside a bottom sheet, with a horizontally
 * scrolling row of offer badges drawn over the card's top edge. All visual state comes from
 * ProviderViewState: isSelected picks the background and adds an accent border, and isError dims
 * the card and badges to 40% alpha and sends taps to onError instead of onSelect. The card body is
 * a ConstraintLayout whose layout changes with whether a rate string is present. The composable
 * holds no selection state of its own, so the caller must rebuild the view state for a tap to show
 * up.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import android.graphics.Shader
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.feature.buy.OfferLabel
import com.jalveno.app.compose.ui_kit.buttons.api.SectionCardWithTitle
import com.jalveno.app.ui.feature.buy.calculator.R
import java.util.Locale
import theme.ALTheme

@Composable
fun ProviderBottomSheetItem(
    providerViewState: ProviderViewState,
    modifier: Modifier = Modifier,
    onSelect: (ProviderViewState) -> Unit,
    onError: (merchant: String, message: String) -> Unit
) {
    // Box stacks its children from the top-start corner, so the badge Row drawn after the card
    // sits on top of it; the card's 8.dp top padding pushes it down so the badges overlap its
    // upper edge rather than covering its content.
    Box(modifier = modifier) {
        val backgroundRes = if (providerViewState.isSelected) R.color.surface_primary else R.color.surface_secondary
        // borderRes depends on isError while the background depends on isSelected, so a selected
        // item in error uses surface_primary as its background and surface_secondary as its border
        // color.
        val borderRes = if (providerViewState.isError) R.color.surface_secondary else R.color.surface_primary
        val stateColor = colorResource(backgroundRes)

        // Order matters: clip comes before background so the fill takes the 12.dp rounded shape.
        // The optional border and alpha are appended after it, so they apply to the already
        // clipped card.
        val cardModifier = Modifier
            .padding(top = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color = stateColor)
            .run {
                // Only the selected item gets the 1.dp accent border; otherwise the chain passes
                // through unchanged via this.
                if (providerViewState.isSelected) {
                    then(Modifier.border(1.dp, color = colorResource(R.color.accent), shape = RoundedCornerShape(12.dp)))
                } else {
                    this
                }
            }
            .run {
                // alpha(0.4f) dims the whole card, content included. The badge Row gets the same
                // dimming separately at the Row below, because it is not part of this modifier
                // chain.
                if (providerViewState.isError) {
                    then(Modifier.alpha(0.4f))
                } else {
                    this
                }
            }
        val borderColor = colorResource(borderRes)

        SectionCardWithTitle(
            modifier = cardModifier,
            borderColor = borderColor,
            onClick = {
                if (providerViewState.isError) {
                    // For an error item a tap never reaches onSelect; the caller receives the
                    // providerId as the merchant argument together with errorMessage.
                    onError(providerViewState.providerId, providerViewState.errorMessage)
                } else {
                    // The full view state is passed back so the caller can decide which item
                    // becomes selected.
                    onSelect(providerViewState)
                }
            },
        ) { contentModifier ->
            ConstraintLayout(
                modifier = contentModifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // All four refs are created even when there is no rate; rateRef then stays
                // unconstrained and is only linked to when rate is non-null.
                val (imageRef, nameRef, rateRef, amountRef) = createRefs()

                Image(
                    painterResource(providerViewState.providerIcon),
                    Modifier
                        .constrainAs(imageRef) {
                            // Linking both top and bottom to the parent centers the 32.dp icon
                            // vertically against the card's text column.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(vertical = 3.dp)
                        .size(32.dp)
                )

                Text(
                    text = providerViewState.providerName,
                    modifier = Modifier
                        .constrainAs(nameRef) {
                            start.linkTo(imageRef.end, margin = 8.dp)
                            top.linkTo(parent.top)
                            // With a rate, the name sits above the rate line; without one, it is
                            // centered vertically like the icon.
                            bottom.linkTo(if (providerViewState.rate != null) rateRef.top else parent.bottom)
                            // preferredWrapContent wraps the text but lets it shrink to fit within
                            // the constraints when space runs short.
                            width = Dimension.preferredWrapContent
                        },
                    color = colorResource(R.color.text_primary),
                    style = ALTheme.typography.body
                )

                // rate is copied into a local val so the null check smart-casts it for the Text
                // call.
                val rate = providerViewState.rate
                if (rate != null) {
                    Text(
                        text = rate,
                        modifier = Modifier
                            .constrainAs(rateRef) {
                                start.linkTo(imageRef.end, margin = 8.dp)
                                // The rate is pinned to the bottom only, so together with the
                                // name's bottom link to rateRef.top the two texts form a stacked
                                // pair.
                                bottom.linkTo(parent.bottom)
                                width = Dimension.preferredWrapContent
                            },
                        color = colorResource(R.color.text_secondary),
                        style = ALTheme.typography.bodySmall
                    )
                }

                Text(
                    text = providerViewState.amount.asString(),
                    modifier = Modifier
                        .constrainAs(amountRef) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // The amount starts at the end of whichever text is present: rateRef
                            // when a rate exists, otherwise nameRef. This avoids linking to the
                            // unplaced rateRef.
                            start.linkTo((if (providerViewState.rate != null) rateRef else nameRef).end)
                            // fillToConstraints makes the amount take all the width between that
                            // start and the parent end. With TextAlign.End below, the value hugs
                            // the right edge however wide the space is.
                            width = Dimension.fillToConstraints
                        },
                    color = colorResource(R.color.text_primary),
                    textAlign = TextAlign.End,
                    style = ALTheme.typography.body
                )
            }
        }

        // Outer padding offsets the badges 12.dp from the card's rounded corner. The clip keeps
        // scrolled badges inside a 4.dp rounded window, and the inner 4.dp padding sits inside the
        // scroll, so it moves with the content.
        Row(
            modifier = (if (providerViewState.isError) Modifier.then(Modifier.alpha(0.4f)) else Modifier)
                .padding(start = 12.dp)
                .clip(RoundedCornerShape(4.dp))
                .horizontalScroll(rememberScrollState())
                .padding(start = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Badges render in list order; an empty offerLabels list leaves an empty Row
            // overlapping nothing.
            for (label in providerViewState.offerLabels) {
                when (label) {
                    OfferLabel.BestOffer -> {
                        // Each label text is uppercased with Locale.ROOT so the casing does not
                        // change with the device language, for example the Turkish dotted i.
                        Text(
                            text = stringResource(R.string.best_offer).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .background(colorResource(R.color.accent), RoundedCornerShape(4.dp))
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            color = Color.White,
                            style = ALTheme.typography.caption
                        )
                    }

                    // Each GreatPick badge owns its own infinite transition, so it animates for as
                    // long as the badge is in composition.
                    OfferLabel.GreatPick -> {
                        val transition = rememberInfiniteTransition(label = "")
                        val startColor = colorResource(R.color.gradient_start)
                        val endColor = colorResource(R.color.gradient_end)
                        // The color pair is remembered without keys, so the list keeps the two
                        // colors read at first composition.
                        val colors = remember { listOf(startColor, endColor) }
                        // offset runs from 0 to 1 in 3000 ms with a decelerating ease, then plays
                        // back in reverse, so the gradient sweeps back and forth forever.
                        val offset by transition.animateFloat(
                            initialValue = 0f,
                            targetValue = 1f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(durationMillis = 3000, easing = LinearOutSlowInEasing),
                                repeatMode = RepeatMode.Reverse
                            ),
                            label = ""
                        )
                        // Gradient that slides across the label as the offset animates
                        val brush = remember(offset) {
                            // remember(offset) builds a new brush for each animated offset value,
                            // which changes the background and triggers a redraw on every frame.
                            object : ShaderBrush() {
                                override fun createShader(size: Size): Shader {
                                    // Worked example: with width 100 and offset 0.5, x is 50 and
                                    // the gradient runs from 50 to 150. Mirror tiling reflects it
                                    // to the left, so both the left edge and the right edge show
                                    // the halfway blend while the start color sits in the middle.
                                    val x = size.width * offset
                                    val y = size.height / 2
                                    return LinearGradientShader(
                                        from = Offset(x, y),
                                        to = Offset(x + size.width, y),
                                        colors = colors,
                                        tileMode = TileMode.Mirror
                                    )
                                }
                            }
                        }
                        // This badge uses 4.dp horizontal padding and black text instead of the
                        // 8.dp padding and light text of the solid badges.
                        Text(
                            text = stringResource(R.string.great_pick).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .background(brush, RoundedCornerShape(4.dp))
                                .padding(horizontal = 4.dp, vertical = 3.dp),
                            color = Color.Black,
                            style = ALTheme.typography.caption
                        )
                    }

                    OfferLabel.TopPick -> {
                        Text(
                            text = stringResource(R.string.top_pick).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .background(colorResource(R.color.accent), RoundedCornerShape(4.dp))
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            color = Color.White,
                            style = ALTheme.typography.caption
                        )
                    }

                    OfferLabel.BlackFriday -> {
                        // The BlackFriday badge swaps the usual text colors: the primary text
                        // color fills the background and the inverse color draws the text.
                        Text(
                            text = stringResource(R.string.black_friday).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .background(colorResource(R.color.text_primary), RoundedCornerShape(4.dp))
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            color = colorResource(R.color.text_inverse),
                            style = ALTheme.typography.caption
                        )
                    }

                    OfferLabel.Off75Percent -> {
                        // The three discount badges share one background and text color pair and
                        // differ only in their string resource.
                        Text(
                            text = stringResource(R.string.off_75_percent).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .background(colorResource(R.color.discount_background), RoundedCornerShape(4.dp))
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            color = colorResource(R.color.discount_text),
                            style = ALTheme.typography.caption
                        )
                    }

                    OfferLabel.Off50Percent -> {
                        Text(
                            text = stringResource(R.string.off_50_percent).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .background(colorResource(R.color.discount_background), RoundedCornerShape(4.dp))
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            color = colorResource(R.color.discount_text),
                            style = ALTheme.typography.caption
                        )
                    }

                    OfferLabel.Off25Percent -> {
                        Text(
                            text = stringResource(R.string.off_25_percent).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .background(colorResource(R.color.discount_background), RoundedCornerShape(4.dp))
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            color = colorResource(R.color.discount_text),
                            style = ALTheme.typography.caption
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}
