/*
 * Rates the password on every text change through the interactor and maps the result into the view
 * state: badge, three-block scale and criterion checklist. It also emits a PasswordRated event.
 * All state sits in one MutableStateFlow. onPasswordChange and updateInputState each read its
 * current value and write back a copy, so each keeps the fields the other sets. The initial state
 * shows an empty password, a hidden badge, an empty scale and all three criteria unmet.
 */
package com.jalveno.app.widget.ratedpassword.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.widget.ratedpassword.PasswordInputState
import com.jalveno.app.widget.ratedpassword.R
import com.jalveno.app.widget.ratedpassword.domain.RatePasswordInteractor
import com.jalveno.app.widget.ratedpassword.domain.entity.Reliability
import com.jalveno.app.widget.ratedpassword.domain.entity.ReliabilityCriterion
import com.jalveno.app.widget.ratedpassword.domain.entity.ReliabilityCriterionCompliance
import com.jalveno.app.widget.ratedpassword.ui.compose.CriterionState
import com.jalveno.app.widget.ratedpassword.ui.compose.ReliabilityLevelNameState
import com.jalveno.app.widget.ratedpassword.ui.compose.ReliabilityScaleState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class RatedPasswordViewModelImpl @Inject constructor(
    private val passwordRateInteractor: RatePasswordInteractor,
) : RatedPasswordViewModel() {

    /**
     * createInitialState runs during construction, before the name-state properties further down
     * are initialised, so it must not read them.
     */
    private val _state = MutableStateFlow(createInitialState())
    override val state: StateFlow<RatedPasswordViewState> = _state

    /**
     * Built with no replay and no buffer. emit suspends until every current collector takes the
     * event, and an event emitted while nobody collects is lost.
     */
    private val _events = MutableSharedFlow<RatedPasswordEvent>()
    override val events: SharedFlow<RatedPasswordEvent> = _events

    /**
     * blocksCount is 3 so that Reliable, which fills 3 blocks, fills the whole scale. The criteria
     * list here follows the same order as toCriterionState's mapping, but after the first change
     * the order comes from the interactor's result.
     */
    private fun createInitialState() =
        RatedPasswordViewState(
            passwordState = TextInputState(
                value = TextInputValue.StringValue(""),
                label = R.string.password_placeholder.toTextResource(),
            ),
            reliabilityState = ReliabilityState(
                nameState = ReliabilityLevelNameState.Invisible,
                scaleState = ReliabilityScaleState(
                    blocksCount = 3,
                    filledBlocksCount = 0,
                    filledBlockColorId = null,
                )
            ),
            criterionStates = listOf(
                CriterionState(R.string.criterion_length.toTextResource(), false),
                CriterionState(R.string.criterion_different_cases.toTextResource(), false),
                CriterionState(R.string.criterion_number_or_special_char.toTextResource(), false),
            )
        )

    /**
     * Rates synchronously on every change, including the empty string, and updates the input
     * state with the new text.
     */
    override fun onPasswordChange(password: String) {
        // The rating runs synchronously on the caller's thread before any state is written.
        val result = passwordRateInteractor.ratePassword(password)
        // Copying this snapshot keeps isEnabled, isError and errorText from the last
        // updateInputState call. criterionStates below is replaced wholesale by the interactor's
        // list.
        val state = _state.value

        _state.value = state.copy(
            passwordState = state.passwordState.copy(
                value = TextInputValue.StringValue(password),
            ),
            reliabilityState = when (result.reliability) {
                // Each branch copies the current scale, so blocksCount stays at 3 and only the
                // fill and colour change. None hides the badge and empties the scale, which
                // returns the widget to its initial look.
                Reliability.None -> ReliabilityState(
                    nameState = ReliabilityLevelNameState.Invisible,
                    scaleState = _state.value.reliabilityState.scaleState.copy(
                        filledBlocksCount = 0,
                        filledBlockColorId = null,
                    )
                )

                // One of three blocks is filled. The scale colour (weak_scale) is a separate
                // resource from the badge background (weak).
                Reliability.Weak -> ReliabilityState(
                    nameState = weakNameState,
                    scaleState = _state.value.reliabilityState.scaleState.copy(
                        filledBlocksCount = 1,
                        filledBlockColorId = R.color.weak_scale
                    )
                )

                // For example, a Medium rating fills 2 of 3 blocks in medium_scale and shows the
                // medium badge.
                Reliability.Medium -> ReliabilityState(
                    nameState = mediumNameState,
                    scaleState = _state.value.reliabilityState.scaleState.copy(
                        filledBlocksCount = 2,
                        filledBlockColorId = R.color.medium_scale
                    )
                )

                // All 3 blocks are filled, matching blocksCount.
                Reliability.Reliable -> ReliabilityState(
                    nameState = reliableNameState,
                    scaleState = _state.value.reliabilityState.scaleState.copy(
                        filledBlocksCount = 3,
                        filledBlockColorId = R.color.reliable_scale
                    )
                )
            },
            criterionStates = result.criterionCompliances.map(::toCriterionState)
        )

        // The event is launched only after the state is written, so a collector reacting to it
        // sees the new state. If viewModelScope is already cancelled, the event is never sent.
        viewModelScope.launch {
            _events.emit(RatedPasswordEvent.PasswordRated(result.ratedPassword))
        }
    }

    /**
     * Touches only the enabled, error and error-text fields, leaving the text, rating and
     * checklist as they are.
     */
    override fun updateInputState(passwordInputState: PasswordInputState) {
        val state = _state.value
        _state.value = state.copy(
            passwordState = state.passwordState.copy(
                isEnabled = passwordInputState.isEnabled,
                isError = passwordInputState.isError,
                errorText = passwordInputState.errorText
            )
        )
    }

    /**
     * Built once and reused by every rating that lands on this level.
     */
    private val weakNameState = ReliabilityLevelNameState.Visible(
        name = R.string.reliability_weak.toTextResource(),
        backgroundColorId = R.color.weak,
    )

    private val mediumNameState = ReliabilityLevelNameState.Visible(
        name = R.string.reliability_medium.toTextResource(),
        backgroundColorId = R.color.medium,
    )

    private val reliableNameState = ReliabilityLevelNameState.Visible(
        name = R.string.reliability_reliable.toTextResource(),
        backgroundColorId = R.color.reliable,
    )

    /**
     * The when has no else branch, so adding a criterion requires a new branch here. isMet is
     * passed through unchanged.
     */
    private fun toCriterionState(compliance: ReliabilityCriterionCompliance): CriterionState {
        return CriterionState(
            text = when (compliance.criterion) {
                ReliabilityCriterion.Length -> R.string.criterion_length
                ReliabilityCriterion.DifferentCases -> R.string.criterion_different_cases
                ReliabilityCriterion.NumberOrSpecialChar -> R.string.criterion_number_or_special_char
            }.toTextResource(),
            isMet = compliance.isMet,
        )
    }
}
