/*
 * Draws one offer as a card whose whole surface is a tap target that hands the offer back through
 * onOfferChoice. OfferItem reads the state once and lays out, top to bottom, the provider row, an
 * optional best-offer label and discount caption, the amount row, the rate and the payment
 * methods. ProviderRating picks what goes to the right of the logo from the rating state. It wraps
 * both the rating text and its loading skeleton in ProviderRatingRow, so they share the same
 * spacing.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.feature.buy.PaymentMethods
import com.jalveno.app.compose.feature.buy.ProviderLogo
import com.jalveno.app.compose.feature.buy.StringState
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.ui.feature.buy.offerchoice.R
import theme.AnimationsLocal
import theme.AppTheme

/**
 * One offer of the list: the provider (logo and rating), the amount it gives (and the amount before a discount),
 * its rate and network, and the payment methods it takes. A tap chooses the offer.
 */
@Composable
internal fun OfferItem(
    state: () -> OfferItemState,
    modifier: Modifier = Modifier,
    onOfferChoice: (OfferItemState) -> Unit,
) {
    // The provider is invoked once per composition, and the click lambda captures this same value,
    // so a tap passes on exactly the offer the card was drawn from.
    val offer = state()
    Card(modifier = modifier.clickable { onOfferChoice(offer) }, backgroundColor = AppTheme.colors.surface) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the logo all the width the rating leaves, which pushes the
                // rating to the card's end edge; with StringState.None the logo spans the whole
                // row.
                ProviderLogo(offer.providerState.logoState, Modifier.weight(1f))
                ProviderRating(offer.providerState.ratingState)
            }
            if (offer.isBestOffer) {
                Text(
                    text = stringResource(R.string.label_best_offer),
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppTheme.colors.accent,
                    style = AppTheme.typography.label,
                )
            }
            // A null discountText adds nothing; when present, the caption has no top padding, so
            // it sits close under the label or the provider row.
            offer.discountText?.let {
                Text(text = asString(it), color = AppTheme.colors.accent, style = AppTheme.typography.caption)
            }
            Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = offer.amountString, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
                // The old amount appears struck through, 8dp after the current one, only when a
                // pre-discount amount exists; null leaves just the current amount.
                offer.amountWithoutDiscountString?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 8.dp),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption.copy(textDecoration = TextDecoration.LineThrough),
                    )
                }
                // A null network adds no badge; when present, the badge follows the last amount in
                // the row.
                offer.network?.let { NetworkTypeBadge(name = it, modifier = Modifier.padding(start = 8.dp)) }
            }
            Text(text = offer.rateString, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
            PaymentMethods(offer.paymentMethods, Modifier.padding(top = 8.dp))
        }
    }
}

/**
 * None draws nothing; Loading a skeleton in the rating row; Data the rating.
 */
@Composable
private fun ProviderRating(ratingState: StringState) {
    when (ratingState) {
        is StringState.None -> Unit
        is StringState.Loading -> ProviderRatingRow { ProviderRatingTextSkeleton() }
        is StringState.Data -> ProviderRatingRow {
            // The 1.sp offset follows the font scale; with font padding off it alone places the text.
            Text(
                text = ratingState.value,
                modifier = Modifier.padding(top = with(LocalDensity.current) { 1.sp.toDp() }),
                color = colorResource(id = R.color.rating_text),
                style = AppTheme.typography.caption.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}

@Composable
private fun ProviderRatingRow(content: @Composable RowScope.() -> Unit) {
    // The 8dp start padding keeps the rating or its skeleton apart from the logo.
    Row(Modifier.padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically, content = content)
}

@Composable
private fun ProviderRatingTextSkeleton() {
    // A 24 by 12dp placeholder stands in for the rating text; its animation comes from the
    // skeletonModifier that the current AnimationsLocal supplies.
    Box(Modifier.size(width = 24.dp, height = 12.dp).then(AnimationsLocal.current.skeletonModifier()))
}
