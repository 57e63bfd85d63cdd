/*
 * Connects the offer-choice view model to the ChooseOffer composable by collecting its UI state
 * and passing view model handlers in as callbacks.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.ui.feature.buy.offerchoice.ui.ChooseOfferViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun ChooseOfferRoot(
    model: ChooseOfferViewModel = viewModel(
        factory = createViewModelFactory("ENV_SCOPE", ChooseOfferViewModel::class.java),
    ),
) {
    // Triggers recomposition each time the view model's state emits a new value.
    val viewState by model.uiState.collectAsState()
    // Remembered without keys, so one callbacks object is built on first composition and kept
    // across recompositions.
    val callbacks = remember {
        mutableStateOf(
            ChooseOfferCallbacks(
                onBack = model::onBackClick,
                offersCallbacks = OffersCallbacks(
                    onRefresh = model::onRefresh,
                    onOfferChoice = model::onOfferClick,
                ),
            ),
        )
    }
    // State goes in as a lambda, so ChooseOffer decides where the value is read.
    ChooseOffer(
        state = {
            viewState
        },
        callbacks = callbacks.value,
    )
}
