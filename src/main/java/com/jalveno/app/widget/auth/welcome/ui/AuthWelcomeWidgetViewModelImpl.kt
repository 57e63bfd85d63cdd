/*
 * Keeps the welcome widget's view state in sync with the mode emitted by ModeInteractor. The state
 * starts from the interactor's current mode. Later modes pass through a filter that keeps loading
 * modes on screen for a minimum time. Each mode that comes out is then written into the Compose
 * state, so anything reading viewState recomposes.
 */
package com.jalveno.app.widget.auth.welcome.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.setMinStatesOfTypeDuration
import com.jalveno.app.widget.auth.welcome.domain.ModeInteractor
import com.jalveno.app.widget.auth.welcome.domain.entity.Mode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

internal class AuthWelcomeWidgetViewModelImpl @Inject constructor(
    modeInteractor: ModeInteractor,
    dispatchers: Dispatchers
) : AuthWidgetViewModel() {

    /**
     * Seeding from modeState.value means viewState holds a real mode as soon as the view model
     * exists, before the flow below has emitted.
     */
    private val state: MutableState<ViewState> = mutableStateOf(ViewState(modeInteractor.modeState.value))

    override val viewState: ViewState get() = state.value

    init {
        // Loading modes are kept on screen for at least MIN_LOADING_DURATION_MS
        modeInteractor.modeState
            .setMinStatesOfTypeDuration(
                duration = MIN_LOADING_DURATION_MS,
                dispatcher = dispatchers.mainDispatcher(),
                filter = { isModeLoading(it) }
            )
            .onEach { renderMode(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Only the two signed-in modes carry a loading flag.
     */
    private fun isModeLoading(mode: Mode): Boolean = when (mode) {
        is Mode.AuthorizedWithEmail -> mode.isLoading
        is Mode.AuthorizedWithSocial -> mode.isLoading
        is Mode.Unauthorized -> false
    }

    /**
     * Writing the MutableState is what makes composables that read viewState redraw; the same path
     * serves renderMode and outside callers.
     */
    fun setViewState(state: ViewState) {
        this.state.value = state
    }

    /**
     * copy(mode) replaces only the first ViewState field and keeps any other fields unchanged.
     */
    private fun renderMode(mode: Mode) {
        setViewState(viewState.copy(mode))
    }

    private companion object {
        private const val MIN_LOADING_DURATION_MS = 500L
    }
}
