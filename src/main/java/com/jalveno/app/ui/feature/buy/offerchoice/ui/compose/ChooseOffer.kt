/*
 * Builds the offer choice screen: a top bar with a title and back action over a pull-to-refresh
 * list of provider offers. ChooseOffer takes the whole view state as a lambda and passes narrower
 * lambdas down (offersState, then listState), so each level reads only the slice it needs. The
 * list shows one row per offer, keyed by provider id, or a centered empty notice whose button
 * triggers the same refresh as pulling down. createSampleOffers builds a fixed Data list covering
 * the different logo and rating states.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.ProviderLogoState
import com.jalveno.app.compose.feature.buy.StringState
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.buy.offerchoice.R
import com.jalveno.app.ui.feature.buy.offerchoice.ui.ChooseOfferViewState
import com.jalveno.app.ui.feature.buy.offerchoice.ui.OffersListState
import com.jalveno.app.ui.feature.buy.offerchoice.ui.OffersState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.collections.immutable.persistentListOf
import theme.LocalScreenPadding

/**
 * Only back navigation goes to the top-level callbacks; refresh and offer choice go through
 * callbacks.offersCallbacks.
 */
@Composable
internal fun ChooseOffer(
  state: () -> ChooseOfferViewState,
  callbacks: ChooseOfferCallbacks,
) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = colorResource(R.color.offers_background))
  ) {
    TopNav(
      title = { state().title },
      onBack = callbacks.onBack
    )
    Offers(
      state = { state().offersState },
      callbacks = callbacks.offersCallbacks,
    )
  }
}

@Composable
private fun Offers(
  state: () -> OffersState,
  callbacks: OffersCallbacks,
) {
  // The indicator shows while isLoading is true, and with scale set to true it grows as it is
  // pulled. Both the swipe and the empty-state button call onRefresh.
  SwipeRefresh(
    state = rememberSwipeRefreshState(isRefreshing = state().isLoading),
    onRefresh = callbacks.onRefresh,
    indicator = { swipeRefreshState, refreshTriggerDp ->
      SwipeRefreshIndicator(
        state = swipeRefreshState,
        refreshTriggerDistance = refreshTriggerDp,
        scale = true
      )
    }
  ) {
    OffersList(
      state = { state().listState },
      callbacks = callbacks
    )
  }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun OffersList(
  state: () -> OffersListState,
  callbacks: OffersCallbacks
) {
  // The list state is read once and smart-cast in each branch, so Data rows and the Empty notice
  // never appear together.
  when (val listState = state()) {
    is OffersListState.Data -> {
      LazyColumn(
        contentPadding = paddingWithDimensions(LocalScreenPadding.current, all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        val items = listState.items
        // Keys must be unique within the list, because LazyColumn rejects duplicate keys, so each
        // offer needs a distinct providerId. The stable key also lets animateItemPlacement move a
        // row to its new position when offers are reordered, instead of rebinding rows in place.
        items(
          items = items,
          key = { it.providerId }
        ) { offer ->
          OfferItem(
            state = { offer },
            modifier = Modifier
              .fillMaxWidth()
              .animateItemPlacement(),
            onOfferChoice = callbacks.onOfferChoice
          )
        }
      }
    }

    is OffersListState.Empty -> {
      // The empty notice fills the space and is centered, and its action button calls onRefresh to
      // ask for offers again.
      Box(
        modifier = Modifier
          .smartPadding()
          .fillMaxSize(),
        contentAlignment = Alignment.Center,
      ) {
        ActionNotification(
          iconRes = R.drawable.ic_offers_empty,
          title = stringResource(id = R.string.offers_empty_title),
          text = stringResource(R.string.offers_empty_subtitle),
          modifier = Modifier.padding(horizontal = 16.dp),
          buttonText = stringResource(R.string.offers_empty_action),
          onButtonClick = callbacks.onRefresh
        )
      }
    }

    else -> Unit
  }
}

/**
 * This private overload takes a title lambda and a back action. Inside this file a call with title
 * and onBack resolves here rather than to the ui-kit TopNav.
 */
@Composable
private fun TopNav(
  title: () -> TextResource,
  onBack: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The named middleContent and navigationIcon arguments select the ui-kit TopNav. The title
  // resource is read once, when this overload composes, and turned into spannable text.
  TopNav(
    modifier = modifier,
    middleContent = MiddleContent.Title(title().spannableString),
    navigationIcon = {
      Back(
        onClick = onBack,
      )
    }
  )
}

/**
 * Returns seven offers with providerIds 1 to 7, of which only the first is marked best. Between
 * them they cover Known logos, Unknown logos with Data and with None, and ratings in Data, Loading
 * and None states, so every branch of the row and logo rendering gets exercised. The third and
 * fourth constructor arguments are passed positionally as null.
 */
internal fun createSampleOffers(): OffersListState.Data =
  OffersListState.Data(
    items = persistentListOf(
      OfferItemState(
        providerId = 1,
        isBestOffer = true,
        null,
        null,
        amountString = "0.003037 BTC",
        rateString = "1 BTC ≈ 51,369.71 USD",
        network = "erc20",
        providerState = OfferProviderState(
          logoState = ProviderLogoState.Known(R.drawable.ic_provider_banxa, "Banxa".toTextResource()),
          ratingState = StringState.Data("4.5"),
        ),
        paymentMethods = persistentListOf(
          PaymentMethodType.Logo.Card,
          PaymentMethodType.Logo.GooglePay,
          PaymentMethodType.Logo.Sepa
        )
      ),
      OfferItemState(
        providerId = 2,
        isBestOffer = false,
        null,
        null,
        amountString = "0.002999 BTC",
        rateString = "1 BTC ≈ 51,369.71 USD",
        network = null,
        providerState = OfferProviderState(
          logoState = ProviderLogoState.Unknown(ProviderLogoState.Unknown.State.Data("Unknown provider".toTextResource())),
          ratingState = StringState.Data("4.3"),
        ),
        paymentMethods = persistentListOf(
          PaymentMethodType.Logo.Card,
          PaymentMethodType.Logo.GooglePay,
        )
      ),
      OfferItemState(
        providerId = 3,
        isBestOffer = false,
        null,
        null,
        amountString = "0.002890 BTC",
        rateString = "1 BTC ≈ 51,369.71 USD",
        network = null,
        providerState = OfferProviderState(
          logoState = ProviderLogoState.Known(R.drawable.ic_provider_simplex, "Simplex".toTextResource()),
          ratingState = StringState.Data("4.7"),
        ),
        paymentMethods = persistentListOf(
          PaymentMethodType.Logo.Card
        )
      ),
      OfferItemState(
        providerId = 4,
        isBestOffer = false,
        null,
        null,
        amountString = "0.002875 BTC",
        rateString = "1 BTC ≈ 50,369.71 USD",
        network = null,
        providerState = OfferProviderState(
          logoState = ProviderLogoState.Known(R.drawable.ic_provider_simplex, "Simplex".toTextResource()),
          ratingState = StringState.Loading,
        ),
        paymentMethods = persistentListOf(
          PaymentMethodType.Logo.Card,
          PaymentMethodType.Logo.GooglePay,
        )
      ),
      OfferItemState(
        providerId = 5,
        isBestOffer = false,
        null,
        null,
        amountString = "0.002872 BTC",
        rateString = "1 BTC ≈ 49,369.71 USD",
        network = null,
        providerState = OfferProviderState(
          logoState = ProviderLogoState.Unknown(ProviderLogoState.Unknown.State.None),
          ratingState = StringState.Loading,
        ),
        paymentMethods = persistentListOf(
          PaymentMethodType.Logo.Card,
          PaymentMethodType.Logo.GooglePay,
        )
      ),
      OfferItemState(
        providerId = 6,
        isBestOffer = false,
        null,
        null,
        amountString = "0.002872 BTC",
        rateString = "1 BTC ≈ 49,369.71 USD",
        network = null,
        providerState = OfferProviderState(
          logoState = ProviderLogoState.Known(R.drawable.ic_provider_simplex, "Simplex".toTextResource()),
          ratingState = StringState.None,
        ),
        paymentMethods = persistentListOf(
          PaymentMethodType.Logo.Card,
          PaymentMethodType.Logo.GooglePay,
        )
      ),
      OfferItemState(
        providerId = 7,
        isBestOffer = false,
        null,
        null,
        amountString = "0.002872 BTC",
        rateString = "1 BTC ≈ 49,369.71 USD",
        network = null,
        providerState = OfferProviderState(
          logoState = ProviderLogoState.Unknown(ProviderLogoState.Unknown.State.None),
          ratingState = StringState.None,
        ),
        paymentMethods = persistentListOf(
          PaymentMethodType.Logo.Card,
          PaymentMethodType.Logo.GooglePay,
        )
      )
    )
  )
