/*
 * Persists the onboarding A/B variant in shared preferences and tracks an event-sent flag in
 * memory. Unlike the progress-bar repository, it returns the saved value as it is, including null.
 */
package com.jalveno.app.sdk.feature.ab.data

import android.content.Context
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.ab.domain.OnboardingAbTestRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

internal class OnboardingAbTestRepositoryImpl @Inject constructor(
    context: Context,
) : OnboardingAbTestRepository {
    // Stored in its own prefs file under the property's key; reads null when unset
    private val storage =
        PrefDelegate(
            context,
            null,
            "story_onboarding_type_prefs",
            "storyOnboardingType",
            deserialize = { value -> value.let(DefaultNewValue::valueOf) },
            serialize = { value -> value?.name ?: DefaultNewValue.Default.value }
        )
    private var storyOnboardingType: DefaultNewValue? by storage

    /**
     * Not persisted, so it resets to false for each new instance.
     */
    private var abTestEventSent: Boolean = false

    override fun setEventSent(value: Boolean) {
        abTestEventSent = value
    }

    override fun isEventSent(): Boolean = abTestEventSent

    override fun saveDefaultNewValue(value: DefaultNewValue) {
        storyOnboardingType = value
    }

    /**
     * Returns the stored value unchanged and leaves the choice of a fallback for null to callers.
     */
    override fun getSavedDefaultNewValue(): DefaultNewValue? = storyOnboardingType

    private companion object
}
