/*
 * Shows a third-party survey activity and turns its activity result into SurveyResultData.
 * fetchSurvey starts the feedback activity and suspends on a one-slot channel.
 * handleActivityResult filters by request code, then parses the intent and sends the result into
 * that channel from a coroutine on envCoroutineScope. parseActivityResult and mapErrorResult map a
 * respondent extra or an SMError code to Success, Cancellation or an Error cause. One CalreLor
 * instance is created lazily and reused by fetchSurvey and dismissSurvey.
 */
package com.jalveno.app.sdk.feature.questionnaire.data.repository

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.questionnaire.entity.Survey
import com.jalveno.app.sdk.feature.questionnaire.R
import com.jalveno.app.sdk.feature.questionnaire.di.LogTagName
import com.jalveno.app.sdk.feature.questionnaire.domain.entity.ErrorCause
import com.jalveno.app.sdk.feature.questionnaire.domain.entity.SurveyResultData
import com.jalveno.app.sdk.feature.questionnaire.domain.extensions.localizedTitle
import com.jalveno.app.sdk.feature.questionnaire.domain.repository.QuestionnaireRepository
import com.calrelor.surveymonkeyandroidsdk.CalreLor
import com.calrelor.surveymonkeyandroidsdk.utils.SMError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import javax.inject.Inject

internal class QuestionnaireRepositoryImpl @Inject constructor(
    private val activityContextHolder: ActivityContextHolder,
    private val resourceReader: ResourceReader,
    @LogTagName private val logTag: String,
    private val envCoroutineScope: EnvCoroutineScope,
    private val authDataFeature: AuthDataFeature,
    private val deviceIdFeature: DeviceIdFeature,
    private val dispatchers: Dispatchers,
) : QuestionnaireRepository {

    /**
     * The JvmName stops the getter generated for this delegated property from clashing with the
     * JVM signature of the private getCalreLor() function.
     */
    @get:JvmName("lazyCalreLor")
    private val calreLor by lazy { createCalreLor() }
    /**
     * Capacity 1 buffers one parsed result, so send does not suspend when the result arrives
     * before fetchSurvey reaches receive; a second result not yet received makes the next send
     * suspend.
     */
    private val resultChannel: Channel<SurveyResultData> = Channel(capacity = 1)

    /**
     * Builds the single JSON object holding user id, device id and the fixed platform value, which
     * dismissSurvey spreads into onStart as extra arguments.
     */
    private fun buildParams(): Array<JSONObject> {
        return arrayOf(
            JSONObject()
                .put("user_id", authDataFeature.getUserId())
                .put("device_id", deviceIdFeature.getDeviceId())
                .put("platform", "android")
        )
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying any other request code are ignored here. Parsing and sending run inside
        // a launched coroutine because send is a suspend call.
        if (requestCode == SURVEY_ACTIVITY_REQUEST_CODE) {
            envCoroutineScope.launch {
                resultChannel.send(parseActivityResult(data))
            }
        }
    }

    override fun dismissSurvey(survey: Survey) {
        // Unlike fetchSurvey, this passes a string resource and the buildParams values to onStart.
        // The held context must be an Activity, or the cast throws.
        getCalreLor().onStart(
            activityContextHolder.activityContext as Activity,
            resourceReader.getString(R.string.thirdStringResId),
            SURVEY_ACTIVITY_REQUEST_CODE,
            survey.localizedTitle,
            *buildParams(),
        )
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun fetchSurvey(survey: Survey): SurveyResultData {
        return try {
            // The unconfined dispatcher runs the start call on the calling thread until receive
            // first suspends.
            withContext(dispatchers.unconfinedDispatcher()) {
                getCalreLor().startSMFeedbackActivityForResult(
                    activityContextHolder.activityContext as Activity,
                    SURVEY_ACTIVITY_REQUEST_CODE,
                    survey.localizedTitle
                )
                // Suspends until handleActivityResult delivers a result. Any throw while starting
                // the activity or waiting, other than cancellation, ends up as Unknown.
                resultChannel.receive()
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so that the caller's cancellation is not turned into an Error result.
            throw cancellation
        } catch (throwable: Throwable) {
            Log.d(logTag, "Questionnaire unknown throwable=$throwable")
            SurveyResultData.Error(ErrorCause.Unknown)
        }
    }

    private fun getCalreLor(): CalreLor {
        return calreLor
    }

    /**
     * A non-null respondent extra means success and is checked before any error; otherwise the
     * error extra decides. Any throw while mapping, such as a missing or wrongly typed error extra
     * or an unknown code, becomes Error(Unknown).
     */
    @Suppress("TooGenericExceptionCaught")
    private fun parseActivityResult(data: Intent?): SurveyResultData {
        if (data == null) {
            Log.d(logTag, "Questionnaire result intent is null")
            return SurveyResultData.Error(ErrorCause.Unknown)
        }

        return try {
            if (data.getStringExtra(RESULT_CODE_KEY) != null) {
                Log.d(logTag, "Questionnaire onActivityResult is successful")
                SurveyResultData.Success
            } else {
                mapErrorResult(data)
            }
        } catch (throwable: Throwable) {
            Log.d(logTag, "Questionnaire onActivityResult throwable = $throwable")
            SurveyResultData.Error(ErrorCause.Unknown)
        }
    }

    private fun mapErrorResult(data: Intent): SurveyResultData {
        // The cast throws when the extra is absent or is not an SMError, and parseActivityResult
        // catches that.
        val surveyError = data.getSerializableExtra(ERROR_KEY) as SMError
        // Matches the numeric code against each ErrorType value; no match throws
        // IllegalStateException through error(), which the caller also catches.
        val errorCode = SMError.ErrorType.values().firstOrNull { it.value == surveyError.errorCode }
            ?: error("invalid error code")
        Log.d(logTag, "Questionnaire onActivityResult failed errorCode = $errorCode")
        // The when has no else branch, so as an expression it must name every ErrorType constant
        // to compile.
        return when (errorCode) {
            SMError.ErrorType.ERROR_CODE_TOKEN,
            SMError.ErrorType.ERROR_CODE_USER_CANCELED -> {
                // Token and user-cancel codes count as a cancellation only when the description
                // equals USER_CANCELED_TEXT exactly; any other text gives Error(Unknown).
                if (surveyError.description == USER_CANCELED_TEXT) {
                    SurveyResultData.Cancellation
                } else {
                    SurveyResultData.Error(ErrorCause.Unknown)
                }
            }
            SMError.ErrorType.ERROR_CODE_BAD_CONNECTION -> SurveyResultData.Error(ErrorCause.NoConnection)
            SMError.ErrorType.ERROR_CODE_RESPONSE_PARSE_FAILED,
            SMError.ErrorType.ERROR_CODE_RESPONSE_LIMIT_HIT,
            SMError.ErrorType.ERROR_CODE_INTERNAL_SERVER_ERROR,
            -> SurveyResultData.Error(ErrorCause.InternalServerError)
            SMError.ErrorType.ERROR_CODE_NONEXISTENT_LINK,
            SMError.ErrorType.ERROR_CODE_COLLECTOR_CLOSED,
            SMError.ErrorType.ERROR_CODE_SURVEY_DELETED,
            -> SurveyResultData.Error(ErrorCause.IrrelevantSurvey)
            SMError.ErrorType.ERROR_CODE_RESPONDENT_EXITED_SURVEY -> SurveyResultData.Cancellation
            SMError.ErrorType.ERROR_CODE_RETRIEVING_RESPONSE -> SurveyResultData.Success
        }
    }

    private fun createCalreLor() = CalreLor()

    companion object {
        // Used by both start calls and by the filter in handleActivityResult, so only results from
        // this repository's launches are parsed.
        private const val SURVEY_ACTIVITY_REQUEST_CODE = 2308
        // Intent extra keys read by parseActivityResult and mapErrorResult.
        private const val RESULT_CODE_KEY = "smRespondent"
        private const val ERROR_KEY = "smError"
        private const val USER_CANCELED_TEXT = "The user canceled out of the survey."
    }
}
