/*
 * Renders the provider picker of a buy bottom sheet: a title row with a reset button, a row of
 * payment-method chips, and a list of provider cards, or an empty placeholder instead of the list.
 * All data comes from one BuyProvidersViewState, and user actions go back to the caller only
 * through the callbacks. BuyProviders creates the shared LazyListState and passes it to
 * ProvidersList. The same state drives the divider that shows while the list scrolls, and it also
 * drives the jump back to the first item when the selected payment method changes.
 */
package com.jalveno.app.widget.buy.providersbottomsheet.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.feature.buy.BuyChipState
import com.jalveno.app.compose.feature.buy.BuyChipsRow
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.ProviderCard
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonL
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.widget.buy.providersbottomsheet.ui.BuyProvidersViewState
import com.jalveno.app.widget.buy.providersbottomsheet.ui.ProviderViewState
import theme.AppTheme

/**
 * The vertical order is a 16dp spacer, TopBar, a 10dp spacer, the chips, an 8dp spacer, the
 * optional divider and then the list. onBackClick is not used for navigation here; it is passed
 * through to the reset button in TopBar.
 */
@Composable
internal fun BuyProviders(
    state: BuyProvidersViewState,
    onPaymentMethodClick: (PaymentMethodType) -> Unit,
    onProviderSelected: (ProviderViewState) -> Unit,
    onBackClick: () -> Unit,
    onProviderClick: (TextResource?, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        sizedSpacer(height = 16.dp)
        TopBar(state, onBackClick)
        sizedSpacer(height = 10.dp)
        // Each chip click goes through onPaymentMethodSelected, which gives the caller the chip's
        // PaymentMethodType rather than the chip itself.
        BuyChipsRow(
            chipsState = state.paymentMethodsChips,
            onItemClick = { chip -> chip.onPaymentMethodSelected(onPaymentMethodClick) },
            contentPadding = PaddingValues(horizontal = 16.dp),
        )
        sizedSpacer(height = 8.dp)

        val lazyListState: LazyListState = rememberLazyListState()
        // derivedStateOf means this Column recomposes only when the boolean changes, not on every
        // scroll frame.
        val isListScrolling by remember { derivedStateOf { lazyListState.isListScrolling } }
        // The divider depends only on whether a scroll is in progress, not on the scroll offset.
        // It disappears as soon as scrolling stops, even if the list is not at the top.
        if (isListScrolling) {
            HorizontalDivider(
                thickness = 1.dp,
                color = AppTheme.colors.divider,
            )
        }

        // Scroll back to the top whenever the payment method changes.
        LaunchedEffect(state.selectedPaymentMethod) {
            // The effect also runs on first composition. A new key cancels any scroll animation
            // still running and starts a new one.
            lazyListState.animateScrollToItem(index = 0)
        }
        ProvidersList(
            state,
            lazyListState,
            onProviderSelected,
            onProviderClick,
        )
    }
}

/**
 * The cast is unchecked. Chip content that is not a PaymentMethod throws ClassCastException
 * instead of being ignored.
 */
private fun BuyChipState.onPaymentMethodSelected(onPaymentMethodClick: (PaymentMethodType) -> Unit) {
    val paymentMethod = content as BuyChipState.Content.PaymentMethod
    onPaymentMethodClick(paymentMethod.paymentMethod)
}

private val LazyListState.isListScrolling: Boolean
    get() = isScrollInProgress

/**
 * The fixed height of 308dp and the 82dp top padding on the icon keep the placeholder at a set
 * size, whatever the text length.
 */
@Composable
private fun EmptyProvidersList() {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(308.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_providers_empty),
            modifier =
                Modifier
                    .padding(top = 82.dp)
                    .size(36.dp),
        )
        sizedSpacer(height = 16.dp)
        Text(
            text = stringResource(R.string.buy_providers_empty),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }
}

@Composable
private fun ProvidersList(
    state: BuyProvidersViewState,
    listState: LazyListState,
    onProviderSelected: (ProviderViewState) -> Unit,
    onProviderClick: (TextResource?, Int) -> Unit,
) {
    // When every provider is disabled, no LazyColumn is composed at all. The list state is still
    // remembered by the parent and survives until the list returns.
    if (state.isAllProvidersDisabled) {
        EmptyProvidersList()
    } else {
        LazyColumn(
            state = listState,
            contentPadding =
                PaddingValues(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
        ) {
            buildProvidersItems(state, onProviderClick, onProviderSelected)
        }
    }
}

/**
 * Item keys come from uniqueKey. LazyColumn throws if two providers share a key. Stable keys also
 * let animateItem animate insertions, removals and reorders between payment methods.
 */
private fun LazyListScope.buildProvidersItems(
    state: BuyProvidersViewState,
    onProviderClick: (TextResource?, Int) -> Unit,
    onProviderSelected: (ProviderViewState) -> Unit,
) {
    val providers = state.providersList
    items(
        count = providers.size,
        key = { providers[it].uniqueKey },
    ) { index ->
        val providerState = providers[index]
        // The card itself does not know about errors. This click handler decides whether to report
        // the provider id and message or to select the whole ProviderViewState.
        ProviderCard(
            state = providerState.cardState,
            backgroundColor = AppTheme.colors.cardBackground,
            modifier = Modifier.animateItem(),
            onClick = {
                // Providers with an error are reported instead of being selected.
                if (providerState.hasError) {
                    onProviderClick(providerState.errorMessage, providerState.providerId)
                } else {
                    onProviderSelected(providerState)
                }
            },
        )
    }
}

@Composable
private fun TopBar(
    state: BuyProvidersViewState,
    onBackClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.buy_providers_title),
            modifier = Modifier.padding(vertical = 2.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )
        // The button fades in and out but always stays in the layout, so the title never shifts.
        // When it is hidden it is also disabled, so an invisible button cannot be clicked during
        // or after the fade.
        val alpha by animateFloatAsState(if (state.isResetButtonVisible) 1f else 0f)
        TextButtonL(
            modifier = Modifier.alpha(alpha).padding(horizontal = 8.dp, vertical = 4.dp),
            text = stringResource(R.string.buy_providers_reset).uppercase(),
            state = if (state.isResetButtonVisible) ButtonState.IDLE else ButtonState.DISABLED,
            textColor = if (state.isResetButtonVisible) AppTheme.colors.accent else AppTheme.colors.textSecondary,
            onClick = onBackClick,
        )
    }
}
