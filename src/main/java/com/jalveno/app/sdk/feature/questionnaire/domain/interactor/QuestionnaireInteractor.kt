/*
 * Runs two survey banners and exposes each as a StateFlow. The current-survey state is rebuilt on
 * every language emission from the stored status and English support. The OurFirstHello banner
 * combines device id age, login state, English support and a dismissal flag. Taking a survey logs
 * a click, fetches through the repository, may store the outcome, and maps it to a SurveyResult;
 * for most outcomes a caller-specific callback hides the banner. Closing either banner stores
 * REFUSED_BY_USER and hides it.
 */
package com.jalveno.app.sdk.feature.questionnaire.domain.interactor

import android.content.Intent
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.questionnaire.entity.OurFirstHelloBannerState
import com.jalveno.app.sdk.api.questionnaire.entity.Survey
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyState
import com.jalveno.app.sdk.api.questionnaire.entity.availableSurvey
import com.jalveno.app.sdk.feature.questionnaire.R
import com.jalveno.app.sdk.feature.questionnaire.data.entity.SurveyStatus
import com.jalveno.app.sdk.feature.questionnaire.domain.entity.ErrorCause
import com.jalveno.app.sdk.feature.questionnaire.domain.entity.SurveyResultData
import com.jalveno.app.sdk.feature.questionnaire.domain.extensions.localizedTitle
import com.jalveno.app.sdk.feature.questionnaire.domain.repository.QuestionnaireDataRepository
import com.jalveno.app.sdk.feature.questionnaire.domain.repository.QuestionnaireRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.days

internal class QuestionnaireInteractor
@Inject constructor(
  private val languagesFeature: LanguagesFeature,
  private val repository: QuestionnaireRepository,
  private val dataRepository: QuestionnaireDataRepository,
  private val scope: EnvCoroutineScope,
  private val appEvents: AppEventsFeature,
  private val dispatchers: Dispatchers,
  private val deviceIdFeature: DeviceIdFeature,
  private val authLoginFeature: AuthLoginFeature,
) {
  // Fallback for language updates when the state yields no available survey; nothing reassigns it,
  // so that fallback is always Nps.
  private var currentSurvey: Survey = Survey.Nps

  // Stays Loading until the first languagesFeature.state emission runs buildSurveyState.
  private val surveyState = MutableStateFlow<SurveyState>(SurveyState.Loading)
  val surveyStateFlow: StateFlow<SurveyState> = surveyState

  // Seeded from the stored OurFirstHello status: any non-initial status starts the banner as
  // dismissed.
  private val isBannerDismissed = MutableStateFlow(
    !dataRepository.getStatus(Survey.OurFirstHello).isInitial,
  )

  // The initial value is computed synchronously, so collectors get a real state before the combine
  // first emits. This property must come after isBannerDismissed, because bannerState() reads that
  // flow during construction.
  private val bannerState =
    MutableStateFlow(bannerState())
  val bannerStateFlow: StateFlow<OurFirstHelloBannerState> = bannerState

  // Runs after the property initializers, so both observers start with their flows already
  // created.
  init {
    observeCurrentLanguage()
    observeOurFirstHelloBannerState()
  }

  // One-time version of the combine predicate, read from current values; it returns Unavailable at
  // the first failing check. Example: a device id created 8 days ago gives an age of at least 7
  // days, so the result is Unavailable whatever the login state is.
  private fun bannerState(): OurFirstHelloBannerState {
    val deviceIdCreationDate = deviceIdFeature.observeDeviceIdState().value
      ?: return OurFirstHelloBannerState.Unavailable

    val now = System.currentTimeMillis()
    // The boundary is inclusive: an id exactly 7 days old already counts as too old, matching the
    // strict < in the combine.
    val isDeviceTooOld = now - deviceIdCreationDate >= bannerTimeoutMillis
    if (isDeviceTooOld) return OurFirstHelloBannerState.Unavailable
    val isAuthorized = authLoginFeature.state.value.isAuthorized
    if (isAuthorized) return OurFirstHelloBannerState.Unavailable
    val isLanguageAvailable = languagesFeature.isSupported(Language.English)
    if (!isLanguageAvailable) return OurFirstHelloBannerState.Unavailable
    val isHidden = isBannerDismissed.value
    return if (isHidden) {
      OurFirstHelloBannerState.Unavailable
    } else {
      OurFirstHelloBannerState.Available
    }
  }

  private fun updateSurveyState(value: SurveyState) {
    surveyState.value = value
  }

  // Each language emission keeps the survey that is currently available. If none is available, it
  // re-checks currentSurvey, so a hidden banner can come back if Nps's stored status is still
  // initial.
  private fun observeCurrentLanguage() {
    languagesFeature.state.onEach {
      val actualSurvey = surveyState.value.availableSurvey ?: currentSurvey
      updateSurveyState(buildSurveyState(actualSurvey))
    }.flowOn(dispatchers.unconfinedDispatcher())
      .launchIn(scope)
  }

  private fun observeOurFirstHelloBannerState() {
    // The combine emits only after all four flows have emitted once, then on any change. The
    // language value is ignored; its emission only triggers a fresh isSupported(English) check.
    // Device age is compared with wall-clock time only when an input emits, so the banner does not
    // expire on its own at the 7-day mark.
    combine(
      deviceIdFeature.observeDeviceIdState(),
      authLoginFeature.state,
      languagesFeature.state,
      isBannerDismissed,
    ) { deviceIdCreationDate, loginState, _, isDismissed ->
      val isDeviceRecent = deviceIdCreationDate != null &&
        System.currentTimeMillis() - deviceIdCreationDate < bannerTimeoutMillis
      val isUnauthorized = !loginState.isAuthorized
      val isLanguageValid = languagesFeature.isSupported(Language.English)
      isDeviceRecent && isUnauthorized && isLanguageValid && !isDismissed
    }.onEach { isAvailable ->
      bannerState.value = when (isAvailable) {
        true -> OurFirstHelloBannerState.Available
        else -> OurFirstHelloBannerState.Unavailable
      }
    }.flowOn(dispatchers.unconfinedDispatcher())
      .launchIn(scope)
  }

  // Available only while the stored status is still initial and English is supported. Once a
  // non-initial status is stored, the survey stays Unavailable.
  private fun buildSurveyState(survey: Survey): SurveyState {
    return if (
      dataRepository.getStatus(survey).isInitial &&
      languagesFeature.isSupported(Language.English)
    ) {
      SurveyState.Available(survey)
    } else {
      SurveyState.Unavailable
    }
  }

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    repository.handleActivityResult(requestCode, resultCode, data)
  }

  // Only forwards OurFirstHello to repository.dismissSurvey; no local state changes here.
  fun startOurFirstHelloSurvey() {
    repository.dismissSurvey(Survey.OurFirstHello)
  }

  // Does nothing when the state holds no available survey.
  fun startCurrentSurvey() {
    val survey = surveyState.value.availableSurvey ?: return
    repository.dismissSurvey(survey)
  }

  // The click is logged before fetching. Cancellation only logs. Success stores SUCCESSFUL and
  // hides the banner. IrrelevantSurvey stores FAILED_PERMANENT and hides it. InternalServerError
  // and Unknown hide it without storing anything. NoConnection neither stores nor hides.
  private suspend fun takeSurveyInternal(
    survey: Survey,
    onSuccessOrUnavailable: () -> Unit,
  ): SurveyResult {
    appEvents.logEvent(AppEvent.OnQuestionnaire.SurveyBannerClick(survey.localizedTitle))
    val data = repository.fetchSurvey(survey)
    return when (data) {
      SurveyResultData.Cancellation -> {
        appEvents.logEvent(AppEvent.OnQuestionnaire.SurveyCancel(survey.localizedTitle))
        SurveyResult.Cancellation
      }
      SurveyResultData.Success -> {
        appEvents.logEvent(AppEvent.OnQuestionnaire.SurveySubmitSuccess(survey.localizedTitle))
        dataRepository.saveStatus(survey, SurveyStatus.SUCCESSFUL)
        onSuccessOrUnavailable()
        SurveyResult.Success
      }
      is SurveyResultData.Error -> when (data.cause) {
        // Nothing is stored, so the hide is only in memory, and a later rebuild from the stored
        // status can offer this survey again.
        ErrorCause.InternalServerError -> {
          onSuccessOrUnavailable()
          SurveyResult.Error(
            R.string.survey_error_general.toTextResource(),
            isNetworkError = false,
            isUnknownError = false,
          )
        }
        ErrorCause.IrrelevantSurvey -> {
          dataRepository.saveStatus(survey, SurveyStatus.FAILED_PERMANENT)
          onSuccessOrUnavailable()
          SurveyResult.Error(
            R.string.survey_error_general.toTextResource(),
            isNetworkError = false,
            isUnknownError = false,
          )
        }
        // The only error that keeps the banner visible and sets isNetworkError.
        ErrorCause.NoConnection -> {
          SurveyResult.Error(
            R.string.survey_error_no_connection.toTextResource(),
            isNetworkError = true,
            isUnknownError = false,
          )
        }
        // Same message as a server error; isUnknownError is what tells the two apart.
        ErrorCause.Unknown -> {
          onSuccessOrUnavailable()
          SurveyResult.Error(
            message = R.string.survey_error_general.toTextResource(),
            isNetworkError = false,
            isUnknownError = true,
          )
        }
      }
    }
  }

  // Sets the dismissal flag, which also feeds the combine, and writes the state directly, so the
  // banner hides without waiting for the combine collector.
  suspend fun takeOurFirstHelloSurvey(): SurveyResult = takeSurveyInternal(Survey.OurFirstHello) {
    isBannerDismissed.value = true
    bannerState.value = OurFirstHelloBannerState.Unavailable
  }

  // With no available survey, this returns a general error without logging or fetching.
  suspend fun takeCurrentSurvey(): SurveyResult {
    val survey = surveyState.value.availableSurvey ?: return SurveyResult.Error(
      message = R.string.survey_error_general.toTextResource(),
      isNetworkError = false,
      isUnknownError = false,
    )
    return takeSurveyInternal(survey) {
      updateSurveyState(SurveyState.Unavailable)
    }
  }

  // Does nothing unless a survey is available; otherwise it stores the refusal and hides the
  // survey until a rebuild re-checks its stored status.
  fun onSurveyClosed() {
    val survey = surveyState.value.availableSurvey ?: return
    appEvents.logEvent(AppEvent.OnQuestionnaire.SurveyBannerClose(survey.localizedTitle))
    dataRepository.saveStatus(survey, SurveyStatus.REFUSED_BY_USER)
    updateSurveyState(SurveyState.Unavailable)
  }

  // Always targets OurFirstHello, whatever surveyState holds.
  fun onBannerClosed() {
    val survey = Survey.OurFirstHello
    appEvents.logEvent(AppEvent.OnQuestionnaire.SurveyBannerClose(survey.localizedTitle))
    dataRepository.saveStatus(survey, SurveyStatus.REFUSED_BY_USER)
    isBannerDismissed.value = true
    bannerState.value = OurFirstHelloBannerState.Unavailable
  }

  companion object {
    // How long after the device id was created the first-hello banner may still be offered.
    private val bannerTimeoutMillis = 7.days.inWholeMilliseconds
  }
}
