/*
 * Draws one exchange history entry as a bordered, clickable card. The left column stacks the
 * source coin, an arrow and the target coin. The right column is pushed to the end edge and holds
 * a status badge above the creation date. The badge's look comes from transactionStatus: a bgColor
 * of 0 draws an outline in colorRes, any other value a filled rounded background, and pending adds
 * a small spinner.
 */
package com.jalveno.app.widget.cointransactions.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.asString
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.widget.cointransactions.R
import theme.AppTheme

@Composable
internal fun HistoryCard(
    state: HistoryTransactionViewState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Remembered so the ripple's interaction state survives recomposition instead of being
    // recreated each time.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters here: the padding is applied before border and clickable, so the 16dp
    // side and 8dp top margins are outside the border and don't react to taps. Elevation is 0, so
    // the 1dp border alone outlines the card.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .border(
                width = 1.dp,
                color = colorResource(R.color.history_card_border),
                shape = RoundedCornerShape(4.dp),
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = colorResource(R.color.history_card_ripple)),
            ) {
                onClick()
            },
        elevation = 0.dp,
    ) {
        Row {
            Column {
                // Source coin: its name with amountFrom as the subtitle, plus a fallback icon URL.
                HistoryCoinInfo(
                    Modifier.padding(start = 16.dp, top = 16.dp),
                    name = state.coinFromName,
                    subtitle = state.amountFrom,
                    iconUrl = state.coinFromIconUrl,
                    fallbackIconUrl = state.coinFromFallbackIconUrl,
                )
                // The horizontal padding of 22dp places the arrow under the coin icons that start
                // 16dp in.
                Image(
                    painterResource(R.drawable.ic_history_arrow),
                    Modifier.padding(horizontal = 22.dp, vertical = 9.dp),
                )
                // Target coin mirrors the source block, with bottom rather than top padding to
                // close the card.
                HistoryCoinInfo(
                    Modifier.padding(start = 16.dp, bottom = 16.dp),
                    name = state.coinToName,
                    subtitle = state.amountTo,
                    iconUrl = state.coinToIconUrl,
                    fallbackIconUrl = state.coinToFallbackIconUrl,
                )
            }
            // Filling the remaining width with End alignment keeps the badge and date flush right
            // whatever the coin names' width.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End,
            ) {
                // Without a background color the status badge is drawn as an outline
                val holdTimeComposable =
                    Modifier
                        .padding(16.dp)
                        .let { baseModifier ->
                            if (state.transactionStatus.bgColor == 0) {
                                // Outline branch: the border uses the same colorRes as the status
                                // text.
                                baseModifier
                                    .border(
                                        1.dp,
                                        colorResource(state.transactionStatus.colorRes),
                                        RoundedCornerShape(4.dp),
                                    )
                            } else {
                                // Clipping before background makes the fill follow the 4dp rounded
                                // corners instead of a square.
                                baseModifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(
                                        color = colorResource(state.transactionStatus.bgColor),
                                    )
                            }
                        }

                // The 16dp outer padding sits outside the outline or fill and the 10dp by 7dp
                // padding inside it. For example, the badge's edge ends up 16dp from the card's
                // right and the text 26dp.
                Row(
                    modifier = holdTimeComposable.padding(horizontal = 10.dp, vertical = 7.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = asString(state.transactionStatus.name),
                        color = colorResource(state.transactionStatus.colorRes),
                        style = AppTheme.typography.caption,
                    )
                    // The spinner is shown only for pending statuses and is sized to 11dp to sit
                    // beside the caption text.
                    if (state.transactionStatus.pending) {
                        CircularProgressIndicator(
                            modifier =
                                Modifier
                                    .padding(start = 6.dp, end = 2.dp)
                                    .size(11.dp),
                            color = AppTheme.colors.accent,
                            strokeWidth = 1.dp,
                        )
                    }
                }
                // The end padding of 16dp lines the date up with the badge's outer margin. The
                // date sits 3dp below the badge's 16dp bottom padding, a 19dp gap.
                Text(
                    text = state.createdAt.asString(),
                    modifier =
                        Modifier.padding(start = 0.dp, top = 3.dp, end = 16.dp, bottom = 16.dp),
                    color = colorResource(R.color.history_card_date),
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}
