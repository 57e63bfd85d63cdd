// Stand-in for the hCaptcha Android SDK (com.github.hcaptcha:hcaptcha-android-sdk, not served on
// Maven Central). No challenge is shown and no hCaptcha server is reached: verifying hands back the
// token a test has set in `HCaptcha.testToken`, and otherwise fails with `HCaptcha.testError`
// (ERROR unless a test sets another).
package com.hcaptcha.sdk

import android.app.Activity
import com.hcaptcha.sdk.tasks.OnFailureListener
import com.hcaptcha.sdk.tasks.OnOpenListener
import com.hcaptcha.sdk.tasks.OnSuccessListener

class HCaptcha private constructor() {
    private val openListeners = mutableListOf<OnOpenListener>()
    private val successListeners = mutableListOf<OnSuccessListener<HCaptchaTokenResponse>>()
    private val failureListeners = mutableListOf<OnFailureListener>()

    fun addOnOpenListener(listener: OnOpenListener) = apply { openListeners += listener }

    fun addOnSuccessListener(listener: OnSuccessListener<HCaptchaTokenResponse>) = apply { successListeners += listener }

    fun addOnFailureListener(listener: OnFailureListener) = apply { failureListeners += listener }

    fun setup(config: HCaptchaConfig): HCaptcha = this

    fun verifyWithHCaptcha(): HCaptcha = apply {
        val token = testToken
        if (token != null) {
            successListeners.forEach { it.onSuccess(HCaptchaTokenResponse(token)) }
        } else {
            val error = HCaptchaException(testError)
            failureListeners.forEach { it.onFailure(error) }
        }
    }

    companion object {
        /** The token a solved challenge would give; null: no challenge can be solved here. */
        @JvmStatic
        var testToken: String? = null

        /** How verifying fails while no token is set. */
        @JvmStatic
        var testError: HCaptchaError = HCaptchaError.ERROR

        @JvmStatic
        fun getClient(activity: Activity) = HCaptcha()
    }
}

class HCaptchaConfig private constructor() {
    class Builder {
        fun siteKey(siteKey: String) = this
        fun theme(theme: HCaptchaTheme) = this
        fun build() = HCaptchaConfig()
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

enum class HCaptchaTheme { LIGHT, DARK }

class HCaptchaTokenResponse(val tokenResult: String)

class HCaptchaException(val hCaptchaError: HCaptchaError) : Exception(hCaptchaError.name) {
    val statusCode: Int get() = hCaptchaError.ordinal
}

enum class HCaptchaError {
    NETWORK_ERROR,
    INVALID_DATA,
    CHALLENGE_ERROR,
    INTERNAL_ERROR,
    SESSION_TIMEOUT,
    TOKEN_TIMEOUT,
    CHALLENGE_CLOSED,
    RATE_LIMITED,
    INVALID_CUSTOM_THEME,
    INSECURE_HTTP_REQUEST_ERROR,
    ERROR,
    VERIFY_PARAMS_ERROR,
}
