/*
 * Tests the two questionnaire banners' view models and compose roots. feature() opens ENV_SCOPE
 * with the questionnaire, locale and languages modules and stubbed device-id and login features,
 * and returns the QuestionnaireFeature whose bannerState and surveyState the tests read. model()
 * builds view models from that same scope, so feature() has to run before it. The last test skips
 * the scope and drives both roots with hand-made view models that share one events flow, checking
 * how errors reach the screen after the roots leave and re-enter composition.
 */
package com.jalveno.app.widget.questionnaire

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.core.os.LocaleListCompat
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.features.localization.di.localeSettingsModule
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature
import com.jalveno.app.sdk.api.questionnaire.entity.OurFirstHelloBannerState
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyState
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.languages.di.languagesFeatureModule
import com.jalveno.app.sdk.feature.questionnaire.di.questionnaireModule
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireOurFirstHelloViewModel
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireOurFirstHelloViewModelImpl
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireViewModel
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireViewModelImpl
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireViewState
import com.jalveno.app.widget.questionnaire.ui.compose.QuestionnaireOurFirstHelloRoot
import com.jalveno.app.widget.questionnaire.ui.compose.QuestionnaireRoot
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import theme.MainTheme
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The survey banners' view models as their roots get them from ENV_SCOPE. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireWidgetTest {

    /**
     * Stub backend environment; its scope(), await() and event log are what every test here builds
     * on.
     */
    @get:Rule
    val env = MarketBackendEnv()

    @get:Rule
    val compose = createComposeRule()

    /**
     * Created once for each test instance; it backs both ActivityContextHolder and the locale
     * settings holder below.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()

    private fun feature(): QuestionnaireFeature = env.scope(
        questionnaireModule("Questionnaire"),
        module {
            bind<ActivityContextHolder>().toInstance(ActivityContextHolder(activity))
            // The device id flow starts non-null (the current time), and login stays Unauthorized,
            // so the feature runs as a signed-out device.
            bind<DeviceIdFeature>().toInstance(only { MutableStateFlow<Long?>(System.currentTimeMillis()) })
            bind<AuthLoginFeature>().toInstance(only { MutableStateFlow(LoginState.Unauthorized) })
        },
        localeSettingsModule(LocaleSettingsHolder(activity, LocaleListCompat.forLanguageTags("en-US"))),
        languagesFeatureModule(),
    ).getInstance(QuestionnaireFeature::class.java)

    /**
     * T is the abstract view model type the caller asks for and impl the concrete class the
     * factory builds from ENV_SCOPE; create(T::class.java) hands it back typed as T.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> model(impl: Class<out T>): T =
        createViewModelFactory("ENV_SCOPE", impl).create(T::class.java)

    /** The banner shows while a survey is offered; one that can't open (no survey SDK here) comes back as an error and goes away. */
    @Test
    fun surveyThatCannotOpenReportsAnError() {
        // Called only to open ENV_SCOPE with these modules; the returned feature is not needed
        // here.
        feature()
        val model = model<QuestionnaireViewModel>(QuestionnaireViewModelImpl::class.java)
        val events = mutableListOf<SurveyResult>()
        // Collection starts before the click, so the result that onClickWidget emits lands in the
        // list.
        model.viewModelScope.launch { model.events.collect { events += it } }
        // The click only means something once the banner shows, that is, once the state is Data.
        env.await({ model.state.value }) { it == QuestionnaireViewState.Data }

        model.onClickWidget()
        // single() fails the test if more than one result arrived by the time the list became
        // non-empty.
        val result = env.await({ events.toList() }) { it.isNotEmpty() }.single()
        assertTrue(result is SurveyResult.Error && result.isUnknownError)
        // Read straight after the event without waiting, so the state is already None when the
        // error is delivered.
        assertEquals(QuestionnaireViewState.None, model.state.value)
    }

    /** Each banner's close button puts it away. */
    @Test
    fun closeButtonsPutBannersAway() {
        val feature = feature()
        // A fresh scope starts with the first-hello banner Available.
        assertEquals(OurFirstHelloBannerState.Available, feature.bannerState.value)
        // A throwaway view model is enough, because closing goes through the shared feature; the
        // next assert reads the change without awaiting.
        model<QuestionnaireOurFirstHelloViewModel>(QuestionnaireOurFirstHelloViewModelImpl::class.java).onClickClose()
        assertEquals(OurFirstHelloBannerState.Unavailable, feature.bannerState.value)

        val model = model<QuestionnaireViewModel>(QuestionnaireViewModelImpl::class.java)
        env.await({ model.state.value }) { it == QuestionnaireViewState.Data }
        model.onClickClose()
        // await returns the matching value, so this passes as soon as the state reaches None.
        assertEquals(QuestionnaireViewState.None, env.await({ model.state.value }) { it == QuestionnaireViewState.None })
        // Closing the survey banner also marks the feature's survey as Unavailable.
        assertEquals(SurveyState.Unavailable, feature.surveyState.value)
    }

    /** A banner scrolled away and back, its screen still open, hands each survey error to the screen once. */
    @Test
    fun bannerBackOnScreenReportsAnErrorOnce() {
        // extraBufferCapacity = 1 lets the single tryEmit below succeed without suspending while
        // the roots' collectors catch up.
        val events = MutableSharedFlow<SurveyResult>(extraBufferCapacity = 1)
        // Both fakes expose the same events flow, so one emission reaches both roots.
        val survey = object : QuestionnaireViewModel() {
            override val events = events
            override val state = MutableStateFlow<QuestionnaireViewState>(QuestionnaireViewState.Data)
            override fun onClickClose() = Unit
            override fun onClickWidget() = Unit
        }
        val hello = object : QuestionnaireOurFirstHelloViewModel() {
            override val events = events
            override fun onShown() = Unit
            override fun onClickClose() = Unit
            override fun onClickWidget() = Unit
        }
        // Toggling this takes both roots out of composition and puts them back.
        var shown by mutableStateOf(true)
        val errors = mutableListOf<String>()
        compose.setContent {
            MainTheme {
                if (shown) {
                    // Each root's error callback records its own tag, so duplicates would show up
                    // as extra entries.
                    QuestionnaireRoot(model = survey) { _, _ -> errors += "survey" }
                    QuestionnaireOurFirstHelloRoot(resource = "Hello".toTextResource(), model = hello) { _, _ -> errors += "hello" }
                }
            }
        }
        // Removal and re-adding happen in separate idle passes, so the roots are really dropped
        // and recomposed rather than merged into one frame.
        compose.runOnIdle { shown = false }
        compose.runOnIdle { shown = true }
        compose.waitForIdle()
        // Emitted only after the re-added roots are idle and collecting.
        events.tryEmit(SurveyResult.Error("No connection".toTextResource(), isNetworkError = true, isUnknownError = false))
        compose.waitForIdle()
        // Sorted because the two roots' order isn't fixed; exactly one entry from each shows no
        // handler survived from the first composition.
        assertEquals(listOf("hello", "survey"), errors.sorted())
    }
}
