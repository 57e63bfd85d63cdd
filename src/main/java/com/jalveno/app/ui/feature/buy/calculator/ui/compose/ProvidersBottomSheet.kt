/*
 * Renders a bottom sheet for picking a payment method and then a provider. A header row shows the
 * title and, when the state allows, a reset button. Below it, a horizontal row of method chips
 * sends the tapped type to onSelect. Under that is a vertical provider list, or an empty
 * placeholder sized to the list's last measured height. All selection flags come from
 * ProvidersBottomSheetViewState, and the composables only forward clicks through the callbacks. A
 * change of selectedMethod scrolls the provider list back to its top.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.logoRes
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtons
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleContentButtons
import com.jalveno.app.compose.ui_kit.buttons.api.TextButton
import com.jalveno.app.ui.feature.buy.calculator.R
import theme.HAppTypography

@Composable
internal fun ProvidersBottomSheet(
    providers: ProvidersBottomSheetViewState,
    onSelect: (PaymentMethodType) -> Unit,
    onProviderSelect: (ProviderViewState) -> Unit,
    onReset: () -> Unit,
    onProviderContent: (ProviderViewState, Boolean) -> Unit,
    ) {
    // animateContentSize smooths the sheet's height change when the content below swaps between
    // the provider list and the empty placeholder, or when the list's length changes.
    Column(
        modifier = Modifier.animateContentSize(),
    ) {
        Row(
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp, start = 16.dp)
                .height(28.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.providers_title),
                style = HAppTypography.current.h5SemiBold,
                color = colorResource(R.color.gray_900),
                )
            // Visibility is decided by the view state, and a tap calls onReset without arguments.
            if (providers.isResetButtonVisible) {
                TextButton(
                    text = stringResource(R.string.providers_reset),
                    modifier = Modifier.clip(CircleShape),
                    horizontalPadding = 8.dp,
                    textColor = colorResource(R.color.gray_800),
                    rippleColor = colorResource(R.color.black),
                    textStyle = HAppTypography.current.h6Medium,
                    onClick = onReset,
                    )
            }
        }

        LazyRow(
            modifier = Modifier.padding(top = 18.dp),
            contentPadding = PaddingValues(end = 16.dp, start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The chips have no key, so they are tracked by position. Each chip receives the
            // narrowed subtype, and its click reports that exact PaymentMethodType to onSelect.
            items(providers.paymentMethodList) { option ->
                when (val currentType = option.type) {
                    is PaymentMethodType.BankTransfer -> PaymentMethodBankTransfer(
                        type = currentType,
                        selected = option.isSelected,
                        onClick = { onSelect(currentType) },
                        )

                    is PaymentMethodType.Logo -> PaymentMethodLogo(
                        logo = currentType,
                        selected = option.isSelected,
                        onClick = { onSelect(currentType) },
                        )

                    // An option whose type is null still takes an item slot but emits no chip.
                    null -> Unit
                }
            }
        }

        // The list state is created outside the empty/non-empty branch, so it is kept while the
        // placeholder is shown and reused when the list comes back.
        val listState = rememberLazyListState()
        // The effect is keyed on selectedMethod. It runs on first composition and again each time
        // the selected method changes, jumping to item 0 without animation.
        LaunchedEffect(providers.selectedMethod) { listState.scrollToItem(0) }

        // Last measured height of the providers list, reused by the empty state.
        var providersHeight by remember { mutableStateOf(0) }

        // providersHeight starts at 0. If the list has not been measured yet, for example when the
        // very first state is empty, the placeholder gets zero height.
        if (providers.providersList.isEmpty()) {
            EmptyProvidersList(providersHeight)
        } else {
            // onSizeChanged sits after the top padding, so it records the pixel height inside that
            // 10.dp gap. That height includes the list's own content padding.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .onSizeChanged { size ->
                        providersHeight = size.height
                    },
                state = listState,
                contentPadding = PaddingValues(top = 3.dp, bottom = 8.dp, start = 16.dp, end = 16.dp),
                ) {
                // providerId keys keep each item's identity across updates so animateItem can move
                // it. The keys must be unique within the list, because Compose rejects duplicate
                // keys. The constant contentType lets every row reuse the same slot type. Only
                // placement is animated, over 300 ms, since both fade specs are null.
                items(providers.providersList, key = { it.providerId }, contentType = { 1 }) { item ->
                    ProviderBottomSheetItem(
                        modifier = Modifier.padding(top = 3.dp)
                            .animateItem(fadeInSpec = null, placementSpec = tween(300), fadeOutSpec = null),
                        state = item,
                        onClick = onProviderSelect,
                        onContent = onProviderContent,
                        )
                }
            }
        }
    }
}

/**
 * The height arrives in pixels and is converted to dp with the current density. At density 2.0, a
 * list measured at 600 px gives a 300.dp placeholder, so the sheet keeps the same height as the
 * list it replaces.
 */
@Composable
private fun EmptyProvidersList(height: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(with(LocalDensity.current) { height.toDp() }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
        ) {
        Image(
            modifier = Modifier
                .padding(top = 8.dp)
                .size(36.dp),
            painter = painterResource(R.drawable.ic_providers_empty),
            )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.providers_empty),
            style = HAppTypography.current.h6SemiBold,
            color = colorResource(R.color.gray_900),
            textAlign = TextAlign.Center,
            )
    }
}

/**
 * The background animates between gray_900 when selected and gray_100 when not. The drawable comes
 * from logo.logoRes(selected), so it can differ per state. Color.Unspecified draws it without a
 * tint.
 */
@Composable
private fun PaymentMethodLogo(logo: PaymentMethodType.Logo, selected: Boolean, onClick: () -> Unit) {
    val backgroundColor by animateColorAsState(
        colorResource(if (selected) R.color.gray_900 else R.color.gray_100)
        )
    SimpleContentButtons(
        modifier = Modifier
            .height(32.dp)
            .clip(CircleShape)
            .background(color = backgroundColor),
        onClick = onClick,
        borderColor = colorResource(R.color.gray_900)
    ) {
        Icon(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            painter = painterResource(logo.logoRes(selected)),
            tint = Color.Unspecified,
            )
    }
}

/**
 * Both colors invert together: a gray_900 background with white text when selected, and gray_100
 * with gray_900 text otherwise. Each change is animated by animateColorAsState.
 */
@Composable
private fun PaymentMethodBankTransfer(
    type: PaymentMethodType.BankTransfer,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val backgroundColor by animateColorAsState(
        colorResource(if (selected) R.color.gray_900 else R.color.gray_100)
        )
    val contentColor by animateColorAsState(
        colorResource(if (selected) R.color.white else R.color.gray_900)
        )
    // Because contentPadding is empty, the Row's 16.dp start and end padding is the only
    // horizontal inset inside the pill.
    ContentButtons(
        modifier = Modifier
            .height(32.dp)
            .clip(CircleShape)
            .background(color = backgroundColor),
        borderColor = colorResource(R.color.gray_900),
        contentPadding = PaddingValues(),
        onClick = onClick
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            ) {
            // The icon is fixed at 16 by 12 dp, clipped to 2.dp rounded corners, and drawn
            // untinted from type.icon.
            Icon(
                modifier = Modifier
                    .size(width = 16.dp, height = 12.dp)
                    .clip(RoundedCornerShape(2.dp)),
                painter = painterResource(type.icon),
                tint = Color.Unspecified,
                )
            Text(
                modifier = Modifier.padding(start = 4.dp, top = 1.dp),
                text = stringResource(R.string.bank_transfer),
                style = HAppTypography.current.textSemiBold,
                color = contentColor
                )
        }
    }
}
