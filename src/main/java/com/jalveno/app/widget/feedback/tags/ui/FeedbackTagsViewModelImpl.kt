/*
 * Turns the widget params into per-tag button and icon states and keeps them in a view-state flow.
 * Each click goes through onTagClicked, which updates the view state and then rebuilds the outward
 * state from it. The choice limit is enforced by disabling the unchosen tags once the limit is
 * reached, rather than by rejecting clicks. Clicking a disabled tag only sets a warning.
 */
package com.jalveno.app.widget.feedback.tags.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.widget.feedback.tags.FeedbackTagData
import com.jalveno.app.widget.feedback.tags.FeedbackTagsState
import com.jalveno.app.widget.feedback.tags.FeedbackTagsWidgetParams
import com.jalveno.app.widget.feedback.tags.R
import com.jalveno.app.widget.feedback.tags.ui.compose.FeedbackTagButtonState
import com.jalveno.app.widget.feedback.tags.ui.compose.FeedbackTagIconState
import com.jalveno.app.widget.feedback.tags.ui.compose.FeedbackTagState
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FeedbackTagsViewModelImpl @Inject constructor(
    private val params: FeedbackTagsWidgetParams,
) : FeedbackTagsViewModel() {

    /**
     * This must be declared before mutableState, because buildState reads mutableViewState.value
     * while mutableState is being initialised.
     */
    private val mutableViewState = MutableStateFlow(value = createInitialViewState(params))
    override val viewState: StateFlow<FeedbackTagsViewState> = mutableViewState

    private val mutableState = MutableStateFlow(value = buildState())
    override val state: StateFlow<FeedbackTagsState> = mutableState

    private fun toTagState(
        data: FeedbackTagData,
        isMaxCountOfChosenTags: Boolean,
    ): FeedbackTagState {
        return FeedbackTagState(
            id = data.id,
            text = data.text,
            buttonState = when {
                // A chosen tag stays Chosen even when the limit is reached. Only unchosen tags can
                // become Disabled.
                data.isChosen -> FeedbackTagButtonState.Chosen
                isMaxCountOfChosenTags -> FeedbackTagButtonState.Disabled
                else -> FeedbackTagButtonState.NotChosen
            },
            iconState = if (data.isChosen) FeedbackTagIconState.CheckMark else FeedbackTagIconState.Plus,
        )
    }

    private fun createInitialViewState(params: FeedbackTagsWidgetParams): FeedbackTagsViewState {

        val chosenTagsCount = params.tags.count { it.isChosen }
        // This uses >=, so if the params already hold more chosen tags than the limit allows,
        // every unchosen tag still starts Disabled. For example, with a limit of 2 and 2 tags
        // chosen, all the other tags are disabled.
        val isMaxCountOfChosenTags = chosenTagsCount >= params.maxTagsToChoose
        val tags = params.tags.map { toTagState(it, isMaxCountOfChosenTags) }

        return FeedbackTagsViewState(
            tags = tags.toPersistentList(),
            warningText = null,
        )
    }

    private fun buildState(): FeedbackTagsState {
        // The chosen set comes from the current view state. Params are used only for the tag data
        // and its order.
        val chosenIds = mutableViewState.value.tags.filter { it.buttonState == FeedbackTagButtonState.Chosen }.map { it.id }

        return FeedbackTagsState(
            chosenTags = params.tags.filter { it.id in chosenIds }.toPersistentList(),
            isInputValid = chosenIds.size <= params.maxTagsToChoose,
        )
    }

    /**
     * The branch follows the buttonState of the tag that is passed in, while updates are matched
     * by id against the stored list.
     */
    override fun onTagClicked(tagState: FeedbackTagState) {
        when (tagState.buttonState) {
            FeedbackTagButtonState.NotChosen -> {
                // With a limit of 3 and 2 tags chosen, this click makes the third choice. The
                // other NotChosen tags then turn Disabled in the same update.
                val isMaxCountOfChosenTags = mutableViewState.value.tags
                    .count { it.buttonState == FeedbackTagButtonState.Chosen } == params.maxTagsToChoose - 1 // choosing this tag reaches the limit

                mutableViewState.value = mutableViewState.value.copy(
                    tags = mutableViewState.value.tags.map { state ->
                        when {
                            state.id == tagState.id -> state.copy(
                                buttonState = FeedbackTagButtonState.Chosen,
                                iconState = FeedbackTagIconState.CheckMark,
                            )
                            // Only NotChosen tags are disabled. Tags that are already Chosen or
                            // Disabled keep their state.
                            isMaxCountOfChosenTags && state.buttonState == FeedbackTagButtonState.NotChosen -> state.copy(
                                buttonState = FeedbackTagButtonState.Disabled
                            )
                            else -> state
                        }
                    }.toPersistentList(),
                    warningText = null,
                )
            }
            FeedbackTagButtonState.Chosen -> {
                // With a limit of 3 and 3 tags chosen, removing one drops the count to 2, so every
                // Disabled tag becomes clickable again.
                val isMaxCountOfChosenTags = mutableViewState.value.tags
                    .count { it.buttonState == FeedbackTagButtonState.Chosen } == params.maxTagsToChoose // limit was reached, so disabled tags become available again

                mutableViewState.value = mutableViewState.value.copy(
                    tags = mutableViewState.value.tags.map { state ->
                        when {
                            state.id == tagState.id -> state.copy(
                                buttonState = FeedbackTagButtonState.NotChosen,
                                iconState = FeedbackTagIconState.Plus,
                            )
                            isMaxCountOfChosenTags && state.buttonState == FeedbackTagButtonState.Disabled -> state.copy(
                                buttonState = FeedbackTagButtonState.NotChosen
                            )
                            else -> state
                        }
                    }.toPersistentList(),
                    warningText = null,
                )
            }
            // The tags are left unchanged. Only the warning is set, showing the limit value.
            FeedbackTagButtonState.Disabled -> {
                mutableViewState.value = mutableViewState.value.copy(
                    warningText = TextResource.fromRes(
                        R.string.feedback_tags_max_count_warning,
                        params.maxTagsToChoose,
                    ),
                )
            }
        }

        // This runs after every branch, so the outward state always matches the view state left by
        // the click.
        mutableState.value = buildState()
    }
}
