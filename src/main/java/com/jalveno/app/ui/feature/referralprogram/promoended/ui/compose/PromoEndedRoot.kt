/*
 * Connects PromoEndedContent to a PromoEndedViewModel built by the factory for the current
 * envScopeLocal scope, and routes the system back button to onClose, so back logs the same event
 * and exits just like the close icon.
 */
package com.jalveno.app.ui.feature.referralprogram.promoended.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.referralprogram.promoended.ui.PromoEndedViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun PromoEndedRoot(
    getViewModel: PromoEndedViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, PromoEndedViewModel::class.java)
    ),
) {
    BackHandler(enabled = true, getViewModel::onClose)
    PromoEndedContent(getViewModel::onClose, getViewModel::onExploreJalvenoClick)
}
