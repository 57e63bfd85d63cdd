/*
 * Builds QuestionnaireFeature in a child scope named Questionnaire under ENV_SCOPE. The scope
 * holds the activity, the Android resource reader, an en-US locale, the languages module, and a
 * device id feature and login feature made with only() around flows the test controls. The device
 * creation time starts at now and the login state is Unauthorized, the setting in which the tests
 * expect the NPS survey and the first-hello banner to be offered. Toothpick.reset drops the
 * scopes, so calling feature() again builds a fresh feature that has to rely on what the first one
 * stored.
 */
package com.jalveno.app.sdk.feature.questionnaire

import androidx.activity.ComponentActivity
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.features.localization.core.AndroidResourceReader
import com.jalveno.app.features.localization.di.localeSettingsModule
import androidx.core.os.LocaleListCompat
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature
import com.jalveno.app.sdk.api.questionnaire.entity.OurFirstHelloBannerState
import com.jalveno.app.sdk.api.questionnaire.entity.Survey
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.languages.di.languagesFeatureModule
import com.jalveno.app.sdk.feature.questionnaire.di.questionnaireModule
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class QuestionnaireFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
    private val deviceCreated = MutableStateFlow<Long?>(System.currentTimeMillis())

    private fun feature(): QuestionnaireFeature {
        // env.scope() is called only for its setup; the returned scope is unused, and the scope
        // opened below sits under ENV_SCOPE.
        env.scope()
        return Toothpick.openScopes("ENV_SCOPE", "Questionnaire").installModules(
            questionnaireModule("Questionnaire"),
            module {
                bind<ActivityContextHolder>().toInstance(ActivityContextHolder(activity))
                bind<ResourceReader>().toClass<AndroidResourceReader>()
                bind<DeviceIdFeature>().toInstance(only { deviceCreated })
                bind<AuthLoginFeature>().toInstance(only { MutableStateFlow(LoginState.Unauthorized) })
            },
            localeSettingsModule(LocaleSettingsHolder(activity, LocaleListCompat.forLanguageTags("en-US"))),
            languagesFeatureModule(),
        ).getInstance(QuestionnaireFeature::class.java)
    }

    /**
     * Returns the first survey state past Loading.
     */
    private fun QuestionnaireFeature.settledSurvey() = env.await({ surveyState.value }) { it != SurveyState.Loading }

    /** A survey closed by the user stays closed after a restart. */
    @Test
    fun closedSurveyStaysClosed() {
        val feature = feature()
        assertEquals(SurveyState.Available(Survey.Nps), feature.settledSurvey())
        assertEquals(OurFirstHelloBannerState.Available, feature.bannerState.value)

        feature.close()
        // close makes the survey Unavailable at once, without any waiting.
        assertEquals(SurveyState.Unavailable, feature.surveyState.value)
        Toothpick.reset()
        assertEquals(SurveyState.Unavailable, feature().settledSurvey())
    }

    /** The first-hello banner is for new, signed-out devices only. */
    @Test
    fun bannerOnlyForNewDevices() {
        // A device created 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms ago doesn't count as new, so
        // the banner is Unavailable even while signed out.
        deviceCreated.value = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000
        assertEquals(OurFirstHelloBannerState.Unavailable, feature().bannerState.value)
    }
}
