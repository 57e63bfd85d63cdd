/*
 * Source of captcha results, returned as a String from a suspending call.
 */
package com.jalveno.app.sdk.feature.captcha.domain

internal interface CaptchaRepository {

    suspend fun runCaptcha(): String
}
