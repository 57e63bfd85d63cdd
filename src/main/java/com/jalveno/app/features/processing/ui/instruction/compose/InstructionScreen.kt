/*
 * Lays out the instruction page as one vertical column: title, amount, payment address, countdown
 * timer, an optional help button, transaction details and addresses. All content comes from a
 * single InstructionViewState.Data snapshot, and every user action is forwarded through a
 * callback. The screen keeps no state of its own except a one-shot flag, which lets it report the
 * column's width to the caller the first time the column is laid out.
 */
package com.jalveno.app.features.processing.ui.instruction.compose

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.common.withNestedScroll
import com.jalveno.app.compose.feature.transactions.TransactionDetails
import com.jalveno.app.features.processing.ui.instruction.InstructionViewState
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddresses
import theme.withDefaults
import theme.AppTheme

@Composable
fun InstructionScreen(
    data: InstructionViewState.Data,
    onAmountClick: (String) -> Unit,
    onAddressClick: (String) -> Unit,
    onExtraIdClick: (String?) -> Unit,
    onAddressRefresh: () -> Unit,
    onHorizontalPosition: (Int) -> Unit,
    onTimerFinished: () -> Unit,
    onDetailsClick: () -> Unit,
    onIdkwtdClick: () -> Unit,
) {
    // Remembered without a key, so once set it stays true while this composable stays in the
    // composition, even if the callback below changes.
    val callRecompose: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Rebuilt only when the callback instance changes; the width passed is LayoutCoordinates.size,
    // which is in pixels, not dp.
    val modifier: Modifier = remember(onHorizontalPosition) {
        Modifier.onGloballyPositioned { coordinate: LayoutCoordinates ->
            // Report the width only once
            if (!callRecompose.value) {
                onHorizontalPosition(coordinate.size.width)
                callRecompose.value = true
            }
        }
    }
    // The positioning modifier goes first in the chain so it reports the outer width, before the
    // padding further down shrinks the content.
    Column(
        modifier = Modifier
            .then(modifier)
            .background(color = AppTheme.colors.background)
            .withNestedScroll()
            .smartPadding(
                top = 24.dp,
                bottom = 16.dp,
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        val tos: String = stringResource(
            R.string.Processing_Instruction_Title,
            "Example Exchange",
        )

        Text(
            text = tos,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(id = R.color.black_900),
            style = AppTheme.typography.title.withDefaults(),
        )
        // Shared by the amount, timer, help button and addresses so they get the same 16dp top and
        // side spacing; PaymentAddress takes side padding only, and TransactionDetails takes only
        // a 24dp top gap.
        val sectionModifier: Modifier = Modifier.smartPadding(
            top = 16.dp,
            horizontal = 16.dp,
        )
        AmountButton(
            text = data.amountFromString,
            modifier = sectionModifier,
            onClick = onAmountClick
        )
        PaymentAddress(
            state = data.paymentAddressState,
            modifier = Modifier.padding(horizontal = 16.dp),
            onAddressClick = onAddressClick,
            onExtraIdClick = onExtraIdClick,
            onQrClick = onAddressRefresh
        )

        InstructionTimer(
            state = data.timerState,
            modifier = sectionModifier,
            onTimeout = onTimerFinished,
        )

        // When hidden, the button is not composed at all, so the details move up and no empty slot
        // is left.
        if (data.isIdkwtdVisible) {
            IDontKnowWhatToDo(
                modifier = sectionModifier,
                onClick = onIdkwtdClick,
            )
        }
        TransactionDetails(
            getState = { data.detailsState },
            onTransactionIdClick = onDetailsClick,
            modifier = Modifier
                .padding(
                    top = 24.dp,
                ),
        )
        TransactionAddresses(
            state = data.addressesState,
            modifier = sectionModifier,
        )
    }
}
