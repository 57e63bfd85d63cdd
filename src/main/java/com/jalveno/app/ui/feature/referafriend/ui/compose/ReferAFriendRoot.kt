/*
 * Shows the refer-a-friend Compose screen with a view model built from the environment scope. The
 * back gesture and the close button both call goBack, and the primary button calls
 * shareReferralLink.
 */
package com.jalveno.app.ui.feature.referafriend.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.referafriend.ui.ReferAFriendViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun ReferAFriendRoot(
    model: ReferAFriendViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, ReferAFriendViewModel::class.java)
    ),
) {
    // Because this is always enabled, every system back press reaches goBack while this composable
    // is on screen.
    BackHandler(enabled = true, model::goBack)

    ReferAFriendScreen(
        onPrimaryClick = model::shareReferralLink,
        onCloseClick = model::goBack
    )
}
