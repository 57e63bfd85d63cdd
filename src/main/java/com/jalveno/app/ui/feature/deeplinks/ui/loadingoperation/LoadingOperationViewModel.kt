/*
 * Turns the interactor's loading flow into the view state for the loading screen, and disposes the
 * operation on Back when that is allowed. `state` maps each LoadingOperationState into a view
 * state. It is shared eagerly from the start, so the screen reads a value at once. The cancelable
 * flag is first taken from the screen params, `setCancelable` can change it later, and `onBack`
 * checks it each time.
 */
package com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.ui.feature.deeplinks.domain.DeepLinksInteractor
import com.jalveno.app.ui.feature.deeplinks.domain.entity.LoadingOperationState
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LoadingOperationViewModel @Inject constructor(
    private val interactor: DeepLinksInteractor,
    private val params: LoadingOperationScreenParams
) : ViewModel() {

    /**
     * The initial value is mapped from `loadingFlow.value`, so `state` holds the current state
     * even before the mapping coroutine emits.
     */
    val state: StateFlow<LoadingOperationViewState> = interactor.loadingFlow.map { state ->
        toViewState(state)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, toViewState(interactor.loadingFlow.value))

    private var cancelable = params.isCancelable

    /**
     * None and Loading both show the spinner. Error copies its title, message and button text into
     * the error view state.
     */
    private fun toViewState(state: LoadingOperationState) = when (state) {
        is LoadingOperationState.None,
        is LoadingOperationState.Loading -> LoadingOperationViewState.Loading
        is LoadingOperationState.Error -> LoadingOperationViewState.Error(
            message = state.message,
            title = state.title,
            buttonConfirmText = state.buttonConfirmText,
        )
    }

    // Back is ignored while the operation is not cancelable
    fun onBack() {
        if(cancelable) {
            // Runs in `viewModelScope`, so the dispose call is tied to this ViewModel's lifetime.
            viewModelScope.launch {
                interactor.dispose()
            }
        }
    }

    /**
     * Overrides the value taken from `params`, and the next `onBack` call uses the new value.
     */
    fun setCancelable(isCancelable: Boolean) {
        cancelable = isCancelable
    }
}
