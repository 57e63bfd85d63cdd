/*
 * Launches SNSMobileSDK verification with an access token and routes the SDK's callbacks into
 * logging and the shared SumsubEventBus. When the SDK reports an expired token, the handler blocks
 * while TokenRepository loads a new one, then publishes it as TokenRefreshed. Abnormal termination
 * becomes an SdkInternalError event carrying a KycError. Errors and state changes are only logged.
 * Each launch builds a fresh SDK instance with the current locale, the KYC theme and the
 * kycAvailable debug flag.
 */
package com.jalveno.app.sdk.feature.kyc.data

import android.app.Activity
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.kyc.entity.KycError
import com.jalveno.app.sdk.api.localization.LocaleSettingsFeature
import com.jalveno.app.sdk.feature.kyc.R
import com.jalveno.app.sdk.feature.kyc.domain.SumsubEventBus
import com.jalveno.app.sdk.feature.kyc.domain.SumsubRepository
import com.jalveno.app.sdk.feature.kyc.domain.TokenRepository
import com.jalveno.app.sdk.feature.kyc.domain.entity.SumsubEvent
import com.jalveno.app.sdk.feature.kyc.util.kycAvailable
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logWarning
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

internal class SumsubRepositoryImpl @Inject constructor(
    private val tokenRepository: TokenRepository,
    private val localeSettings: LocaleSettingsFeature,
    private val eventBus: SumsubEventBus
) : SumsubRepository {

    /**
     * Handed to the SDK together with the token; the SDK uses this callback's return value as the
     * replacement token.
     */
    private val tokenExpirationHandler = object : TokenExpirationHandler {
        // Blocks until a fresh token is loaded; returns null if loading fails.
        override fun onTokenExpired(): String? {
            // runBlocking holds the SDK's calling thread until the load finishes, so the token can
            // be returned synchronously from this callback.
            return runBlocking {
                try {
                    val newToken = tokenRepository.loadToken()
                    logDebug("Sumsub token has been refreshed")
                    // Sent before returning, so bus subscribers learn the same token the SDK is
                    // about to use.
                    eventBus.send(SumsubEvent.TokenRefreshed(newToken))
                    newToken
                } catch (e: Exception) {
                    logError("Error on refreshing sumsub token", e)
                    null
                }
            }
        }
    }

    /**
     * The three handler lambdas match the SDK's handler signatures and each just forwards to a
     * private method below.
     */
    private val onStateChanged: (SNSSDKState, SNSSDKState) -> Unit = { newState, prevState ->
        logStateChange(newState, prevState)
    }

    private val onCompletion: (SNSCompletionResult, SNSSDKState) -> Unit = { result, state ->
        handleCompletion(result, state)
    }

    private val onError: (SNSException) -> Unit = { e ->
        handleError(e)
    }

    private fun handleCompletion(
        result: SNSCompletionResult,
        state: SNSSDKState
    ) {
        // SuccessTermination needs no action. Only AbnormalTermination is logged with the last SDK
        // state and turned into an event.
        when (result) {
            is SNSCompletionResult.SuccessTermination -> {}
            is SNSCompletionResult.AbnormalTermination -> {
                logError("Sumsub SDK got closed because of errors. Last state: $state", result.exception)
                // This is the only failure this class sends to the bus; handleError and
                // logStateChange never emit events.
                eventBus.send(
                    SumsubEvent.SdkInternalError(
                        KycError(
                            R.string.kyc_error_sdk_internal.toTextResource(),
                            true,
                            true
                        )
                    )
                )
            }
        }
    }

    /**
     * Logs at warning level only and never reaches the event bus; only the Api case adds the SDK's
     * description to the message.
     */
    private fun handleError(e: SNSException) {
        when (e) {
            is SNSException.Api -> {
                logWarning("Sumsub SDK throws an Api exception: ${e.description}", e.cause)
            }

            is SNSException.Network -> {
                logWarning("Sumsub SDK throws a Network exception", e.cause)
            }

            is SNSException.Unknown -> {
                logWarning("Sumsub SDK throws an Unknown exception", e.cause)
            }
        }
    }

    private fun logStateChange(
        state: SNSSDKState,
        previousState: SNSSDKState
    ) {
        // Every transition is logged first as "previous -> new", then a line specific to the new
        // state follows.
        logDebug("Sumsub KYC state change: ${previousState.name} -> ${state.name}")
        when (state) {
            is SNSSDKState.Ready -> {
                logDebug("Sumsub status: SDK is ready")
            }

            is SNSSDKState.Failed -> {
                // Failed subtypes log at error level with the state's exception. ApplicantNotFound
                // through NetworkError include the state's message, while Unauthorized and Unknown
                // use fixed text. All non-failed states log at debug level.
                when (state) {
                    is SNSSDKState.Failed.ApplicantNotFound -> {
                        logError(
                            "Sumsub status: Failed.ApplicantNotFound, message: ${state.message}",
                            state.exception
                        )
                    }

                    is SNSSDKState.Failed.ApplicantMisconfigured -> {
                        logError(
                            "Sumsub status: Failed.ApplicantMisconfigured, message: ${state.message}",
                            state.exception
                        )
                    }

                    is SNSSDKState.Failed.InitialLoadingFailed -> {
                        logError(
                            "Sumsub status: Failed.InitialLoadingFailed, message: ${state.message}",
                            state.exception
                        )
                    }

                    is SNSSDKState.Failed.InvalidParameters -> {
                        logError(
                            "Sumsub status: Failed.InvalidParameters, message: ${state.message}",
                            state.exception
                        )
                    }

                    is SNSSDKState.Failed.NetworkError -> {
                        logError(
                            "Sumsub status: Failed.NetworkError, message: ${state.message}",
                            state.exception
                        )
                    }

                    is SNSSDKState.Failed.Unauthorized -> {
                        logError(
                            "Sumsub status: Failed.Unauthorized, message: Invalid token or a token can't be refreshed by the SDK.",
                            state.exception
                        )
                    }

                    is SNSSDKState.Failed.Unknown -> {
                        logError(
                            "Sumsub status: Failed.Unknown, message: Unknown error.",
                            state.exception
                        )
                    }
                }
            }

            is SNSSDKState.Initial -> {
                logDebug("Sumsub status: Initial. No verification steps are passed yet")
            }

            is SNSSDKState.Incomplete -> {
                logDebug("Sumsub status: Incomplete. Some but not all verification steps are passed over")
            }

            is SNSSDKState.Pending -> {
                logDebug("Sumsub status: Pending. Verification is in pending state")
            }

            is SNSSDKState.FinallyRejected -> {
                logDebug("Sumsub status: FinallyRejected. Applicant has been finally rejected")
            }

            is SNSSDKState.TemporarilyDeclined -> {
                logDebug("Sumsub status: TemporarilyDeclined. Applicant has been declined temporarily")
            }

            is SNSSDKState.Approved -> {
                logDebug("Sumsub status: Approved. Applicant has been approved")
            }
        }
    }

    /**
     * Builds and launches a new SDK instance on every call. The locale is read from localeSettings
     * at launch time, so a later locale change affects only the next launch. withDebug follows
     * kycAvailable.
     */
    override fun startVerification(accessToken: String, activity: Activity) {
        SNSMobileSDK.Builder(activity)
            .withAccessToken(accessToken, tokenExpirationHandler)
            .withHandlers(
                onError = onError,
                onStateChanged = onStateChanged,
                onCompletion = onCompletion
            )
            .withLocale(localeSettings.settings.locale)
            .withTheme(R.style.KycSumsubTheme)
            .withDebug(kycAvailable)
            .build()
            .launch()
    }
}
