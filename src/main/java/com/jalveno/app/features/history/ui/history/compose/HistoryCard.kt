/*
 * Draws one transaction as a bordered card that runs the supplied onClick when tapped. A left
 * column stacks the source coin and amount, a downward arrow, then the destination coin and
 * amount. A right column, aligned to the end, shows a status badge above the formatted creation
 * date. The badge's look comes entirely from state.transactionStatus: its text, text colour,
 * background colour resource and whether a small spinner follows the text.
 */
package com.jalveno.app.features.history.ui.history.compose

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
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.resolveDate
import com.jalveno.app.base.resources.resolveText
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.features.history.ui.history.HistoryTransactionViewState
import com.jalveno.app.widget.cointransactions.ui.compose.HistoryCoinInfo
import theme.AppTheme

@Composable
fun HistoryCard(
    state: HistoryTransactionViewState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Remembered so the same source survives recomposition; clickable uses it to tie the green
    // ripple to presses on this card.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here: padding comes before border and clickable, so both the outline
    // and the touch area sit inside the 16 dp side margins. With no bottom padding, stacked cards
    // are separated only by each card's 8 dp top padding. Elevation 0 leaves the border as the
    // only outline.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .border(1.dp, colorResource(R.color.black_300), RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(color = colorResource(R.color.green_200)),
                onClick = { onClick() }
            ),
        elevation = 0.dp
    ) {
        Row {
            Column {
                HistoryCoinInfo(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    subtitle = state.amountFrom,
                    name = state.coinFromName,
                    iconUrl = state.coinFromIconUrl,
                    fallbackIconUrl = state.coinFromFallbackIconUrl
                )
                // The arrow between the two coin rows reads as "from" becoming "to".
                Image(
                    painterResource(R.drawable.ic_gray_arrow_down),
                    Modifier.padding(horizontal = 22.dp, vertical = 9.dp)
                )
                HistoryCoinInfo(
                    modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                    subtitle = state.amountTo,
                    name = state.coinToName,
                    iconUrl = state.coinToIconUrl,
                    fallbackIconUrl = state.coinToFallbackIconUrl
                )
            }
            // fillMaxWidth with End alignment pushes the badge and date to the right edge of
            // whatever width the left column leaves.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End
            ) {
                // Both badge styles share this 16 dp outer spacing; the border or fill is added
                // after it, so it wraps the badge itself rather than the spacing.
                val statusBase = Modifier.padding(16.dp)
                // A status without a background colour is drawn as an outlined badge
                val statusModifier = if (state.transactionStatus.backgroundColorRes == 0) {
                    statusBase.border(
                        1.dp,
                        colorResource(state.transactionStatus.colorRes),
                        RoundedCornerShape(4.dp)
                    )
                } else {
                    // A non-zero backgroundColorRes selects the filled style; clip comes before
                    // background so the fill takes the 4 dp rounded corners.
                    statusBase
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(state.transactionStatus.backgroundColorRes))
                }
                // This inner padding follows the border or fill, so it sets the 10 dp by 7 dp gap
                // between the badge edge and its content.
                Row(
                    modifier = statusModifier.padding(horizontal = 10.dp, vertical = 7.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = resolveText(state.transactionStatus.text),
                        color = colorResource(state.transactionStatus.colorRes),
                        style = AppTheme.typography.body2
                    )
                    // When showProgress is true, an 11 dp spinner sits 6 dp after the status text.
                    if (state.transactionStatus.showProgress) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(start = 6.dp, end = 2.dp)
                                .size(11.dp),
                            color = AppTheme.colors.accent,
                            strokeWidth = 1.dp
                        )
                    }
                }
                // The badge's 16 dp bottom spacing plus this 3 dp top padding puts the date 19 dp
                // below the badge.
                Text(
                    text = resolveDate(state.createdAt),
                    modifier = Modifier.padding(start = 0.dp, top = 3.dp, end = 16.dp, bottom = 16.dp),
                    color = colorResource(R.color.black_400),
                    style = AppTheme.typography.caption
                )
            }
        }
    }

}
