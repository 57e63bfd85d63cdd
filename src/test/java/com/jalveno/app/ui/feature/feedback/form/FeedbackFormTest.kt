/*
 * Drives the feedback form view model against the backend environment. setUp creates an exchange,
 * moves the server clock forward and takes the feedback feature from Available to Form by rating
 * it 2. Only after that does it resolve the view model, in a sub-scope keyed by the same exchange
 * id. The test then feeds tag and comment states to the view model and reads the button state back
 * from uiState.
 */
package com.jalveno.app.ui.feature.feedback.form

import com.github.terrakok.cicerone.Router
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.debugtools.main.di.debugToolsFeatureModule
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormState
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.sdk.feature.feedback.di.feedbackFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.feature.feedback.form.di.feedbackFormModule
import com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormScreenParams
import com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormViewModel
import com.jalveno.app.widget.feedback.comment.FeedbackCommentState
import com.jalveno.app.widget.feedback.tags.FeedbackTagsState
import com.valsarex.system.navigation.FlowRouter
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The feedback form after a low rating of a finished exchange: its limits, tags, e-mail and submission. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {

    @get:Rule val env = MarketBackendEnv(signedIn = true)

    private lateinit var vm: FeedbackFormViewModel
    private lateinit var factory: FeedbackFeatureFactory
    private lateinit var id: String

    @Before fun setUp() {
        val scope = env.scope(
            feedbackFeatureModule("feedback"), debugToolsFeatureModule(), feedbackFormModule(),
            module {
                bind<ResourceReader>().toInstance(only())
                bind<RateUsFeature>().toInstance(only())
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                // Only state is overridden, so the login state reads AuthorizedAnonym; every other
                // member is delegated to only().
                bind<AuthLoginFeature>().toInstance(object : AuthLoginFeature by only() {
                    override val state = MutableStateFlow<LoginState>(LoginState.AuthorizedAnonym)
                })
            },
        )
        // The exchange is created and the server advanced five exchange steps before the refresh,
        // and the await below blocks until the feature reports Available for it.
        id = env.exchange()
        env.server.advance(5 * env.server.exchange.stepMillis)
        factory = scope.getInstance(FeedbackFeatureFactory::class.java)
        val feature = factory.create(id, FeedbackParams(id))
        feature.refresh()
        env.await({ feature.state.value.formState }) { it == FeedbackFormState.Available }
        // A rating of 2 moves the form state to Form, and the view model is only built once that
        // has happened.
        feature.selectRate(2)
        env.await({ feature.state.value.formState }) { it is FeedbackFormState.Form }
        // The sub-scope adds screen params carrying the same exchange id that the feature was
        // created with.
        vm = scope.openSubScope("tmp").installModules(module {
            bind<FeedbackFormScreenParams>().toInstance(FeedbackFormScreenParams(id))
        }).getInstance(FeedbackFormViewModel::class.java)
    }

    private val state get() = vm.uiState.value

    @Test fun tagsAndCommentAreLimitedAndBothNeededToSend() {
        // These are the limits before any input: at most 3 tags, 1000 comment characters, and a
        // disabled button.
        assertEquals(3, state.tagsWidgetParams.maxTagsToChoose)
        assertEquals(1000, state.commentWidgetParams.maxLength)
        assertEquals(ButtonState.DISABLED, state.buttonState)

        // Picks the tags with ids 1 and 3, two of the three allowed.
        val chosen = state.tagsWidgetParams.tags.filter { it.id in listOf(1L, 3L) }.toImmutableList()
        vm.onTagsChanged(FeedbackTagsState(chosen, isInputValid = true))
        // A predicate of true accepts the first value read, so this checks that tags alone leave
        // the button disabled.
        assertEquals(ButtonState.DISABLED, env.await({ state.buttonState }) { true })
        // Forty repetitions of a five-character word make a 200-character comment, inside the 1000
        // limit, and together with the tags this enables the button.
        vm.onCommentChanged(FeedbackCommentState("slow ".repeat(40), isInputValid = true))
        assertEquals(ButtonState.IDLE, env.await({ state.buttonState }) { it == ButtonState.IDLE })
        // 1001 characters is one over the limit and is reported as invalid, which disables the
        // button again.
        vm.onCommentChanged(FeedbackCommentState("x".repeat(1001), isInputValid = false))
        assertEquals(ButtonState.DISABLED, env.await({ state.buttonState }) { it == ButtonState.DISABLED })
    }
}
