/*
 * Holds composable lambdas as mutable JVM fields, grouped into one nested object per screen part.
 * The parts are a themed pull-to-refresh indicator, the offer-choice screen, a single offer card
 * built from fixed sample values with empty callbacks, and a provider rating row that switches on
 * its rating state. Some lambdas call others through these fields when they run, so reassigning
 * one field changes what the lambdas that read it render.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalveno.app.base.resources.textResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.buy.PaymentMethod
import com.jalveno.app.compose.feature.buy.ProviderLogoState
import com.jalveno.app.compose.feature.buy.StringState
import com.jalveno.app.ui.feature.buy.offerchoice.R
import com.jalveno.app.ui.feature.buy.offerchoice.ui.ChooseOfferViewState
import com.jalveno.app.ui.feature.buy.offerchoice.ui.OffersState
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

internal object ComposableSingletons {

    internal object ChooseOfferKt {

        /**
         * Draws the swipe-refresh indicator with the given state and trigger distance, tinted with
         * the theme's primary colour.
         */
        @JvmField
        var lambda1: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = refreshTrigger,
                contentColor = AppTheme.colors.primary
            )
        }

        /**
         * The Boolean argument is ignored. State is passed as a lambda, so the sample
         * ChooseOfferViewState is built when ChooseOffer reads it, and every callback does
         * nothing.
         */
        @JvmField
        var lambda2: @Composable (Boolean) -> Unit = { _ ->
            ChooseOffer(
                state = {
                    ChooseOfferViewState(
                        title = "1500 USD to BTC".toTextResource(),
                        offersState = OffersState(
                            isLoading = false,
                            listState = createSampleOffers()
                        )
                    )
                },
                callbacks = ChooseOfferCallbacks(
                    onBack = {},
                    offersCallbacks = OffersCallbacks(
                        onRefresh = {},
                        onOfferChoice = {}
                    )
                )
            )
        }
    }

    internal object OfferItemKt {

        /**
         * Placeholder shown while a provider rating is loading.
         */
        @JvmField
        var lambda1: @Composable () -> Unit = {
            ProviderRatingTextSkeleton()
        }

        /**
         * None draws nothing, Loading wraps the skeleton from lambda1 in a rating row, and Data
         * shows the rating text. The lambda1 field is read each time this runs, not when this
         * lambda is created.
         */
        @JvmField
        var lambda2: @Composable (StringState) -> Unit = { ratingState ->

            when (ratingState) {
                is StringState.None -> Unit
                is StringState.Loading -> ProviderRatingRow(content = lambda1)
                is StringState.Data -> {
                    ProviderRatingRow {
                        // The top padding converts 1.sp to dp through the current density, so it
                        // grows with font scale: at font scale 1.5 it is 1.5.dp. Font padding is
                        // switched off so the caption sits tight in the row.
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
        }

        /**
         * Renders one offer marked as best, with a discount, both amounts, a known provider logo
         * rated 4.5 and three payment methods. Clicks do nothing.
         */
        @JvmField
        var lambda3: @Composable () -> Unit = {
            OfferItem(
                state = {
                    OfferItemState(
                        providerId = 1,
                        isBestOffer = true,
                        discountText = textResource(R.string.discount_text),
                        amountWithoutDiscountString = "0.002929 BTC",
                        amountString = "0.003037 BTC",
                        rateString = "1 BTC ≈ 51,369.71 USD",
                        network = "erc20",
                        providerState = OfferProviderState(
                            logoState = ProviderLogoState.Known(iconId = R.drawable.provider_logo),
                            ratingState = StringState.Data("4.5")
                        ),
                        paymentMethods = persistentListOf(
                            PaymentMethod.Visa,
                            PaymentMethod.Mastercard,
                            PaymentMethod.BankTransfer
                        )
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                onClick = {}
            )
        }

        /**
         * Ignores its Boolean argument and places the sample offer from lambda3 in a card. The
         * background is applied before the 10.dp padding, so the padded area is coloured too.
         */
        @JvmField
        var lambda4: @Composable (Boolean) -> Unit = { _ ->
            Card(
                modifier = Modifier
                    .background(AppTheme.colors.surface)
                    .padding(10.dp),
                content = lambda3
            )
        }
    }
}
