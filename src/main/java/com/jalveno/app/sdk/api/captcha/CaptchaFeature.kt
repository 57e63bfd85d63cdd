/*
 * Suspending internal contract that solves a captcha and returns its answer string.
 */
package com.jalveno.app.sdk.api.captcha

internal interface CaptchaFeature {

    suspend fun solve(): String
}
