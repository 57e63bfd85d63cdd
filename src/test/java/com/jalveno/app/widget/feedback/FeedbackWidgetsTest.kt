/*
 * Tests the feedback form's tags and comment widgets through view models built from ENV_SCOPE. The
 * generic model() helper creates the scope, binds the widget params and returns the view model as
 * its interface. The tags test traces clicks against a limit of 2 chosen tags. It checks the
 * button states, the warning, and the chosen tags. The comment test feeds text at and past a limit
 * of 5. It checks that the reported state is cut and marked invalid, while the counter shows the
 * full length.
 */
package com.jalveno.app.widget.feedback

import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.widget.feedback.comment.FeedbackCommentState
import com.jalveno.app.widget.feedback.comment.FeedbackCommentWidgetParams
import com.jalveno.app.widget.feedback.comment.ui.FeedbackCommentViewModel
import com.jalveno.app.widget.feedback.comment.ui.FeedbackCommentViewModelImpl
import com.jalveno.app.widget.feedback.tags.FeedbackTagData
import com.jalveno.app.widget.feedback.tags.FeedbackTagsWidgetParams
import com.jalveno.app.widget.feedback.tags.ui.FeedbackTagsViewModel
import com.jalveno.app.widget.feedback.tags.ui.FeedbackTagsViewModelImpl
import com.jalveno.app.widget.feedback.tags.ui.compose.FeedbackTagButtonState.Chosen
import com.jalveno.app.widget.feedback.tags.ui.compose.FeedbackTagButtonState.Disabled
import com.jalveno.app.widget.feedback.tags.ui.compose.FeedbackTagButtonState.NotChosen
import com.jalveno.app.compose.ui_kit.inputs.SymbolsCountColorState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.config.Module

/** The feedback form's tags and comment widgets, through the view models their roots get from ENV_SCOPE. */
@RunWith(RobolectricTestRunner::class)
class FeedbackWidgetsTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * T is reified so T::class.java can be passed to create; init is noinline because it is passed
     * on as a value, not inlined.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> model(impl: Class<out T>, noinline init: Module.() -> Unit): T {
        // A fresh ENV_SCOPE for each model.
        env.scope()
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", impl, init).create(T::class.java)
    }

    /** Choosing up to the limit disables the rest; a disabled tag only warns; unchoosing frees them again. */
    @Test
    fun tagsAreChosenUpToTheLimit() {
        // Four tags with ids 1 to 4; only tag 1 starts chosen.
        val tags = (1L..4L).map { FeedbackTagData(it, "tag $it".toTextResource(), isChosen = it == 1L) }
        // At most 2 tags may be chosen; the list is spread into a persistent list.
        val params = FeedbackTagsWidgetParams(persistentListOf(*tags.toTypedArray()), maxTagsToChoose = 2)
        val model = model<FeedbackTagsViewModel>(FeedbackTagsViewModelImpl::class.java) {
            bind(FeedbackTagsWidgetParams::class.java).toInstance(params)
        }
        // Both helpers read the current view state, so they reflect the last click.
        fun buttons() = model.viewState.value.tags.map { it.buttonState }
        fun tag(id: Long) = model.viewState.value.tags.first { it.id == id }
        // One chosen tag is below the limit of 2, so nothing is disabled yet.
        assertEquals(listOf(Chosen, NotChosen, NotChosen, NotChosen), buttons())

        // Choosing tag 3 reaches the limit: 1 and 3 are chosen, and the unchosen 2 and 4 turn
        // Disabled.
        model.onTagClicked(tag(3))
        assertEquals(listOf(Chosen, Disabled, Chosen, Disabled), buttons())
        // Chosen tags come out in id order, 1 and then 3.
        assertEquals(listOf(1L, 3L), model.state.value.chosenTags.map { it.id })
        assertEquals(true, model.state.value.isInputValid)

        // Tag 2 is disabled, so the click leaves every button as it was and only sets the warning.
        model.onTagClicked(tag(2))
        assertEquals(listOf(Chosen, Disabled, Chosen, Disabled), buttons())
        // The warning carries the limit, 2.
        assertEquals(TextResource.fromRes(R.string.feedback_tags_max_count_warning, 2), model.viewState.value.warningText)

        // Unchoosing tag 1 leaves one chosen, below the limit, so 2 and 4 become choosable again
        // and the warning is cleared.
        model.onTagClicked(tag(1))
        assertEquals(listOf(NotChosen, NotChosen, Chosen, NotChosen), buttons())
        assertNull(model.viewState.value.warningText)
        assertEquals(listOf(3L), model.state.value.chosenTags.map { it.id })
    }

    /** A comment past the limit is reported cut to it and invalid; the counter turns to the error colour. */
    @Test
    fun commentIsCheckedAgainstTheLimit() {
        // The limit is 5 characters, and the comment starts empty.
        val model = model<FeedbackCommentViewModel>(FeedbackCommentViewModelImpl::class.java) {
            bind(FeedbackCommentWidgetParams::class.java).toInstance(FeedbackCommentWidgetParams(text = "", maxLength = 5))
        }
        // Exactly 5 characters is still valid.
        model.onValueChanged("abcde")
        assertEquals(FeedbackCommentState("abcde", isInputValid = true), model.commentState.value)

        // 7 characters: the reported comment is cut to the first 5 and marked invalid.
        model.onValueChanged("abcdefg")
        assertEquals(FeedbackCommentState("abcde", isInputValid = false), model.commentState.value)
        // The view state still shows the full length, 7 against 5, in the error colour, with the
        // input flagged as an error.
        val input = model.viewState.value.state
        assertEquals("7/5", input.symbolsCountState.text)
        assertEquals(SymbolsCountColorState.Error, input.symbolsCountState.color)
        assertEquals(true, input.inputState.isError)
    }
}
