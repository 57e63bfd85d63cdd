/*
 * Wraps the rated-password field in a composable that picks a view model, feeds it the caller's
 * input state, draws its view state and reports ratings back. In inspection mode a local object
 * holds one fixed state; otherwise the view model comes from a factory bound to the current
 * environment scope. Events are collected only while the lifecycle is at least STARTED.
 */
package com.jalveno.app.widget.ratedpassword.ui.compose

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.input.ImeAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.ratedpassword.PasswordInputState
import com.jalveno.app.widget.ratedpassword.domain.entity.RatedPassword
import com.jalveno.app.widget.ratedpassword.ui.RatedPasswordEvent
import com.jalveno.app.widget.ratedpassword.ui.RatedPasswordViewModel
import com.jalveno.app.widget.ratedpassword.ui.RatedPasswordViewModelImpl
import com.jalveno.app.widget.ratedpassword.ui.RatedPasswordViewState
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Composable
public fun RatedPasswordRoot(
	modifier: Modifier = Modifier,
	state: PasswordInputState = PasswordInputState(),
	imeAction: ImeAction = ImeAction.Default,
	keyboardActions: KeyboardActions = KeyboardActions(),
	focusRequester: FocusRequester = remember { FocusRequester() },
	model: RatedPasswordViewModel = envScopeLocal.current.let { scope ->
		// Inspection and previews get a static view model instead of the DI-backed one
		if (LocalInspectionMode.current) {
			mockViewModel(state)
		} else {
			// viewModel keeps one instance per owner, so recompositions reuse it and the factory
			// runs only on first request.
			viewModel<RatedPasswordViewModel>(
				factory = createViewModelFactory(scope, RatedPasswordViewModelImpl::class.java),
			)
		}
	},
	onPasswordRated: (RatedPassword) -> Unit,
) {
	val viewState: RatedPasswordViewState by model.state.collectAsState()
	val lifecycleOwner = LocalLifecycleOwner.current
	// Keyed on Unit, so the collector starts once when this composable enters composition and is
	// not restarted on recomposition.
	LaunchedEffect(Unit) {
		launch {
			model.events
				.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
				.collect { event ->
					if (event is RatedPasswordEvent.PasswordRated) {
						// Only PasswordRated events reach the caller.
						onPasswordRated(event.ratedPassword)
					}
				}
		}
	}
	// Runs on first composition and again whenever state changes by equality, pushing each new
	// input state into the model.
	LaunchedEffect(state) {
		model.updateInputState(state)
	}
	// Each edit goes to model::onPasswordChange, and the model's next state returns here through
	// viewState.
	RatedPassword(
		viewState,
		modifier,
		imeAction,
		keyboardActions,
		focusRequester,
		model::onPasswordChange,
	)
}

@Composable
private fun mockViewModel(state: PasswordInputState = PasswordInputState()) = object : RatedPasswordViewModel() {
	// The state is computed once from the given input and never changes, because both update
	// methods below do nothing.
	private val viewState = MutableStateFlow(getReliableState(state))
	// Nothing emits here, so onPasswordRated is never called in inspection mode.
	private val eventsFlow = MutableSharedFlow<RatedPasswordEvent>()

	override val events get() = eventsFlow
	override val state get() = viewState

	override fun updateInputState(passwordInputState: PasswordInputState) {
	}

	override fun onPasswordChange(password: String) {
	}
}
