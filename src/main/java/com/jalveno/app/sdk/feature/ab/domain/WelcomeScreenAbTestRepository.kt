/*
 * Stores the welcome screen A/B test's analytics-sent flag and its variant;
 * WelcomeScreenAbTestInteractor treats a null variant as a user outside the test.
 */
package com.jalveno.app.sdk.feature.ab.domain

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue

internal interface WelcomeScreenAbTestRepository {
    fun isAnalyticsSent(): Boolean

    fun setAnalyticsSent(value: Boolean)

    var visibility: DefaultNewValue?
}
