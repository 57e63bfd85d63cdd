/*
 * Renders one exchange history entry as a clickable rounded card: a top line with the source coin
 * icon, amount, ticker, optional network badge and a status chip, then an arrow, then a matching
 * line for the destination coin with the creation date at the bottom end. All placement goes
 * through one ConstraintLayout whose children each attach to a reference through constrainAs. Two
 * remembered flags, one per coin line, are raised from onTextLayout when a ticker or badge
 * overflows. The recomposition that follows relinks that line's constraints so its ticker row
 * drops under its amount. A bottom barrier over the top line places the arrow and everything below
 * it, so a wrapped top line pushes the lower line down.
 */
package com.jalveno.app.compose.feature.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.images.GlideImage
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButtonNoIntrinsics
import java.util.Locale
import theme.AppTheme
import theme.emphasized

/**
 * The card is drawn from state alone and onClick goes to the button wrapper. The clip, the surface
 * background and the outline border all use the same 6dp shape, so content and border share the
 * rounded corners.
 */
@Composable
fun HistoryItem(
    state: HistoryItemState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(6.dp)
    SimpleButtonNoIntrinsics(
        modifier = modifier
            .clip(shape)
            .background(colorResource(R.color.surface))
            .border(1.dp, colorResource(R.color.outline), shape),
        onClick = onClick
    ) { contentModifier ->
        val coinColorPrimary = state.coinFromPrimaryColorNetwork?.let { Color(android.graphics.Color.parseColor(it)) }
            ?: colorResource(R.color.outline)
        // The four badge colors are built the same way: each network string goes through
        // android.graphics.Color.parseColor, which throws IllegalArgumentException on a string it
        // cannot parse. Only a null string falls back, to the outline color for badge backgrounds
        // and the primary text color for badge text.
        val coinColorSecondary = state.coinFromSecondaryColorNetwork?.let { Color(android.graphics.Color.parseColor(it)) }
            ?: colorResource(R.color.text_primary)
        val coinColorToPrimary = state.coinToPrimaryColorNetwork?.let { Color(android.graphics.Color.parseColor(it)) }
            ?: colorResource(R.color.outline)
        val coinColorToSecondary = state.coinToSecondaryColorNetwork?.let { Color(android.graphics.Color.parseColor(it)) }
            ?: colorResource(R.color.text_primary)

        ConstraintLayout(
            modifier = contentModifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Each child below attaches to exactly one of these references; the same references
            // are relinked when a flag changes.
            val (iconFromRef, amountFromRef, coinFromRef, statusRef, arrowRef, iconToRef, amountToRef, coinToRef, createdAtRef) =
                createRefs()
            // The barrier sits at whichever is lower, the source ticker row or the status chip.
            // The arrow links to it, so it moves down when that row wraps or when the chip is
            // taller than the amount line.
            val topRowBottom = createBottomBarrier(coinFromRef, statusRef)

            // Set once a ticker or network no longer fits; its row then moves below the amount.
            var showDetails by remember {
                mutableStateOf(false)
            }

            // This flag is the source-line counterpart of showDetails. It is only ever set to true
            // here, so once the top line wraps it stays wrapped while this state is remembered.
            var showMore by remember {
                mutableStateOf(false)
            }

            GlideImage(
                url = state.coinFromIconUrl,
                modifier = Modifier
                    .constrainAs(iconFromRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .size(20.dp)
                    .clip(CircleShape),
                errorResId = R.drawable.coin_placeholder,
                contentUrl = state.coinFromFallbackIconUrl
            )
            Text(
                text = state.amountFrom,
                modifier = Modifier
                    .constrainAs(amountFromRef) {
                        start.linkTo(iconFromRef.end)
                        top.linkTo(iconFromRef.top)
                        // After wrapping, the amount gets all the space between its icon and the
                        // status chip. It then ellipsizes there instead of running under the chip.
                        if (showMore) {
                            end.linkTo(statusRef.start)
                            width = Dimension.fillToConstraints
                        }
                    }
                    .padding(start = 8.dp),
                color = colorResource(R.color.text_primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.amount
            )
            Row(
                modifier = Modifier
                    .constrainAs(coinFromRef) {
                        // For example, a long ticker first sits right of the amount, squeezed
                        // between the amount's end and the chip. If it overflows, showMore flips,
                        // and the row restarts at the amount's start, 4dp in and 4dp below it.
                        if (showMore) {
                            start.linkTo(amountFromRef.start, 4.dp)
                            top.linkTo(amountFromRef.bottom, 4.dp)
                            end.linkTo(statusRef.start)
                        } else {
                            top.linkTo(amountFromRef.top)
                            start.linkTo(amountFromRef.end)
                            end.linkTo(statusRef.start)
                        }
                        // Filling the constraints caps the row at the space left, which is what
                        // makes a long ticker or badge report visual overflow instead of widening
                        // the card.
                        width = Dimension.fillToConstraints
                    }
                    .padding(start = 4.dp)
            ) {
                Text(
                    text = state.coinFromName,
                    color = colorResource(R.color.text_secondary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = {
                        if (it.hasVisualOverflow) {
                            // Setting state from a layout callback causes one more recomposition,
                            // which applies the wrapped constraints above.
                            showMore = true
                        }
                    },
                    style = AppTheme.typography.ticker
                )
                // The badge appears only when a network is present. Locale.ROOT keeps the
                // uppercasing independent of the device language.
                state.networkFrom?.let { network ->
                    Text(
                        text = network.uppercase(Locale.ROOT),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .background(
                                coinColorPrimary.copy(alpha = LocalContentAlpha.current),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = coinColorSecondary.copy(alpha = LocalContentAlpha.current),
                        maxLines = 1,
                        onTextLayout = {
                            if (it.hasVisualOverflow) {
                                showMore = true
                            }
                        },
                        style = AppTheme.typography.badge.emphasized()
                    )
                }
            }
            // A null background color selects an outlined chip drawn in the text color; otherwise
            // the chip is clipped and filled with that color.
            val statusBackgroundColor = state.transactionStatus.bgColor
            Row(
                modifier = Modifier
                    .constrainAs(statusRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .padding(start = 4.dp)
                    .then(
                        if (statusBackgroundColor == null) {
                            Modifier.border(1.dp, colorResource(state.transactionStatus.borderAndTextColor), RoundedCornerShape(4.dp))
                        } else {
                            Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(colorResource(statusBackgroundColor))
                        }
                    )
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = asString(state.transactionStatus.name),
                    color = colorResource(state.transactionStatus.borderAndTextColor),
                    style = AppTheme.typography.subtitle
                )
                // Pending statuses add a small spinner after the label, inside the same chip.
                if (state.transactionStatus.isPending) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(start = 5.dp, end = 3.dp)
                            .size(11.dp),
                        color = AppTheme.colors.progressIndicator,
                        strokeWidth = 1.5.dp
                    )
                }
            }
            // The arrow is placed below the barrier rather than below the amount, so it clears
            // both the top line and the chip.
            Image(
                painterResource(R.drawable.exchange_arrow),
                Modifier
                    .constrainAs(arrowRef) {
                        start.linkTo(parent.start)
                        top.linkTo(topRowBottom)
                    }
                    .padding(start = 6.dp, top = 9.dp, bottom = 9.dp)
            )
            // The destination icon hangs off the arrow's bottom, so the whole lower line follows
            // the barrier's position.
            GlideImage(
                url = state.coinToIconUrl,
                modifier = Modifier
                    .constrainAs(iconToRef) {
                        start.linkTo(parent.start)
                        top.linkTo(arrowRef.bottom)
                    }
                    .size(20.dp)
                    .clip(CircleShape),
                errorResId = R.drawable.coin_placeholder,
                contentUrl = state.coinToFallbackIconUrl
            )
            Text(
                text = state.amountTo,
                modifier = Modifier
                    .constrainAs(amountToRef) {
                        start.linkTo(iconToRef.end)
                        top.linkTo(iconToRef.top)
                        // This mirrors the top line, but with no chip on this line the amount may
                        // stretch to the parent's end.
                        if (showDetails) {
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                    }
                    .padding(start = 8.dp),
                color = colorResource(R.color.text_primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.amount
            )
            Row(
                modifier = Modifier
                    .constrainAs(coinToRef) {
                        // When wrapped, the row ends at the date's start, so the ticker ellipsizes
                        // instead of overlapping the date. The 1dp bottom margin matches the
                        // date's 1dp bottom padding, so both bottoms align.
                        if (showDetails) {
                            start.linkTo(amountToRef.start, 4.dp)
                            top.linkTo(amountToRef.bottom, 4.dp)
                            end.linkTo(createdAtRef.start)
                            bottom.linkTo(parent.bottom, 1.dp)
                        } else {
                            top.linkTo(amountToRef.top)
                            start.linkTo(amountToRef.end)
                            end.linkTo(createdAtRef.start)
                        }
                        width = Dimension.fillToConstraints
                    }
                    .padding(start = 4.dp)
            ) {
                Text(
                    text = state.coinToName,
                    color = colorResource(R.color.text_secondary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = {
                        if (it.hasVisualOverflow) {
                            // This works like showMore for the lower line. It is never reset, so
                            // the lower line stays wrapped once any overflow is seen.
                            showDetails = true
                        }
                    },
                    style = AppTheme.typography.ticker
                )
                state.networkTo?.let { network ->
                    Text(
                        text = network.uppercase(Locale.ROOT),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .background(
                                coinColorToPrimary.copy(alpha = LocalContentAlpha.current),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = coinColorToSecondary.copy(alpha = LocalContentAlpha.current),
                        maxLines = 1,
                        onTextLayout = {
                            if (it.hasVisualOverflow) {
                                showDetails = true
                            }
                        },
                        style = AppTheme.typography.badge.emphasized()
                    )
                }
            }
            // The date is pinned to the bottom end, so it shares the last row with the destination
            // ticker whether or not that row has wrapped.
            Text(
                text = state.createdAt,
                modifier = Modifier
                    .constrainAs(createdAtRef) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(start = 4.dp, bottom = 1.dp),
                color = colorResource(R.color.text_tertiary),
                style = AppTheme.typography.subtitle
            )
        }
    }
}
