/*
 * Declares get and set pairs for a welcome bonus A/B test: whether analytics were sent, and a
 * nullable visibility value.
 */
package com.jalveno.app.sdk.feature.ab.domain

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue

internal interface WelcomeBonusAbTestRepository {
    fun isAnalyticsSent(): Boolean

    fun setAnalyticsSent(value: Boolean)

    fun getVisibility(): DefaultNewValue?

    fun setVisibility(value: DefaultNewValue?)
}
