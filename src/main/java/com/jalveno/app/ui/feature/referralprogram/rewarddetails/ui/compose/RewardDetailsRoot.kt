/*
 * Connects the reward details content to its view model. The system back gesture, the top bar
 * close icon and the Close button all go to onClose, and Learn more goes to onLearnMoreClick.
 */
package com.jalveno.app.ui.feature.referralprogram.rewarddetails.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.referralprogram.rewarddetails.ui.RewardDetailsViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun RewardDetailsRoot(
	model: RewardDetailsViewModel = viewModel(factory = createViewModelFactory(envScopeLocal.current, RewardDetailsViewModel::class.java)),
) {
	// remember(model) keeps each method reference stable across recompositions and only creates a
	// new one when the model changes.
	BackHandler(enabled = true, onBack = remember(model) { model::onClose })
	RewardDetailsContent(
		onBackClick = remember(model) { model::onClose },
		onCloseClick = remember(model) { model::onClose },
		onLearnMoreClick = remember(model) { model::onLearnMoreClick }
	)
}
