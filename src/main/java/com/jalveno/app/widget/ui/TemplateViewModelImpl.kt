/*
 * Keeps the widget's view state in a Compose MutableState that starts from the interactor's count.
 * Each increment writes a copied state into it, so any composable reading state recomposes.
 */
package com.jalveno.app.widget.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalveno.app.widget.domain.TemplateInteractor
import javax.inject.Inject

class TemplateViewModelImpl @Inject constructor(
    private val interactor: TemplateInteractor
) : TemplateViewModel() {

    /**
     * Declared before clickCount, because initializers run top to bottom and clickCount reads
     * state through this field.
     */
    private val viewState: MutableState<TemplateViewState> = mutableStateOf(createInitialState())
    override val state: TemplateViewState
        get() = viewState.value

    /**
     * Starts at the interactor's count. If the initial counter is 5, the first click
     * shows 6.
     */
    private var clickCount = state.counter

    /**
     * Only counter changes in the copy, so the title stays as set; for example a count of 5
     * becomes a state of ("Template Widget", 6).
     */
    override fun increment() {
        clickCount++
        updateState(
            state.copy(
                counter = clickCount,
            )
        )
    }

    /**
     * Replaces the whole state at once; readers see the new value on their next recomposition.
     */
    fun updateState(state: TemplateViewState) {
        viewState.value = state
    }

    /**
     * Runs during construction, inside viewState's initializer, so the interactor is queried once
     * per view model instance.
     */
    private fun createInitialState(): TemplateViewState {
        return TemplateViewState(
            title = "Template Widget",
            counter = interactor.getTemplateCount(),
        )
    }
}
