/*
 * Persists the welcome screen variant through PrefDelegate and keeps an in-memory flag for whether
 * analytics were sent.
 */
package com.jalveno.app.sdk.feature.ab.data

import android.content.Context

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.ab.domain.WelcomeScreenAbTestRepository
import com.valsarex.system.sharedprefs.PrefDelegate

import javax.inject.Inject

internal class WelcomeScreenAbTestRepositoryImpl @Inject constructor(context: Context) :
    WelcomeScreenAbTestRepository {
    private val Pref = PrefDelegate<DefaultNewValue?>(
        context = context,
        defaultValue = null,
        target = "welcome_screen_ab_visibility_prefs",
        key = "ab_welcome_screen_variant",
        deserialize = { DefaultNewValue.valueOf(it) },
        serialize = { it?.name ?: DefaultNewValue.Default.stringValue }
    )

    private var welcomeScreenVisibility: DefaultNewValue? by Pref
    /**
     * Not persisted: the flag starts as false for every new instance.
     */
    private var overridden = false

    override fun setAnalyticsSent(analyticsSent: Boolean) {
        overridden = analyticsSent
    }

    override fun isAnalyticsSent(): Boolean = overridden

    /**
     * Each get and set goes straight to the delegated preference, with no cached copy in this
     * class. Assigning null stores Default.stringValue.
     */
    override var visibility: DefaultNewValue?
        get() = welcomeScreenVisibility
        set(value) {
            welcomeScreenVisibility = value
        }
}
