/*
 * Stores the onboarding A/B variant, which is null until saved, plus a flag marking whether its
 * event was sent.
 */
package com.jalveno.app.sdk.feature.ab.domain

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue

interface OnboardingAbTestRepository {
    fun saveDefaultNewValue(defaultNewValue: DefaultNewValue)
    fun getSavedDefaultNewValue(): DefaultNewValue?
    fun setEventSent(isEventSent: Boolean)
    fun isEventSent(): Boolean
}
