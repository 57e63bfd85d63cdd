// Stand-in for the identity-verification SDK (com.ixrevan.sns), which cannot be had here. It takes the access token,
// the app's handlers and settings, and at launch reports that no verification is done: its session becomes Ready,
// then ends abnormally with an error that says so. It verifies nobody, opens no screen and calls no server.
package com.ixrevan.sns.core

import android.app.Activity
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import java.util.Locale

class SNSMobileSDK private constructor(private val builder: Builder) {

    fun launch() {
        lastAccessToken = builder.accessToken
        val error = SNSException.Unknown(
            UnsupportedOperationException("Identity verification is not available in this build: nothing was verified")
        )
        builder.onStateChanged?.invoke(SNSSDKState.Ready, SNSSDKState.Initial)
        builder.onError?.invoke(error)
        builder.onCompletion?.invoke(SNSCompletionResult.AbnormalTermination(error), SNSSDKState.Ready)
    }

    class Builder(private val activity: Activity) {
        internal var accessToken: String? = null
        private var tokenExpirationHandler: TokenExpirationHandler? = null
        internal var onError: ((SNSException) -> Unit)? = null
        internal var onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)? = null
        internal var onCompletion: ((SNSCompletionResult, SNSSDKState) -> Unit)? = null
        private var locale: Locale = Locale.getDefault()
        private var theme: Int = 0
        private var debug: Boolean = false

        fun withAccessToken(accessToken: String, onTokenExpiration: TokenExpirationHandler) = apply {
            this.accessToken = accessToken
            tokenExpirationHandler = onTokenExpiration
        }

        fun withHandlers(
            onError: ((SNSException) -> Unit)? = null,
            onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)? = null,
            onCompletion: ((SNSCompletionResult, SNSSDKState) -> Unit)? = null,
        ) = apply {
            this.onError = onError
            this.onStateChanged = onStateChanged
            this.onCompletion = onCompletion
        }

        fun withLocale(locale: Locale) = apply { this.locale = locale }

        fun withTheme(theme: Int) = apply { this.theme = theme }

        fun withDebug(debug: Boolean) = apply { this.debug = debug }

        fun build() = SNSMobileSDK(this)
    }

    companion object {
        /** The access token of the latest launch (the real SDK sends it to its server; tests read it here). */
        @Volatile var lastAccessToken: String? = null
            private set
    }
}
