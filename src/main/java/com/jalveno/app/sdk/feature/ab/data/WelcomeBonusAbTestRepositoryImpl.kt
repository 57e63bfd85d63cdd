/*
 * Stores the welcome bonus variant in shared preferences and tracks in memory whether analytics
 * were sent. getVisibility and setVisibility read and write the preference directly, while the
 * analytics flag lasts only as long as this instance and starts as false in a new one.
 */
package com.jalveno.app.sdk.feature.ab.data

import android.content.Context

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.ab.domain.WelcomeBonusAbTestRepository
import com.valsarex.system.sharedprefs.PrefDelegate

import javax.inject.Inject

internal class WelcomeBonusAbTestRepositoryImpl @Inject constructor(
    context: Context,
) : WelcomeBonusAbTestRepository {

    private val visibilityPref = PrefDelegate<DefaultNewValue?>(
        context = context,
        defaultValue = null,
        target = PREFS_FILE_NAME,
        key = KEY_VISIBILITY,
        deserialize = { DefaultNewValue.valueOf(it) },
        serialize = { it?.name ?: DefaultNewValue.Default.stringValue }
    )

    private var welcomeBonusVisibility: DefaultNewValue? by visibilityPref
    private var overridden = false

    override fun setAnalyticsSent(analyticsSent: Boolean) {
        overridden = analyticsSent
    }

    override fun isAnalyticsSent(): Boolean = overridden

    override fun getVisibility(): DefaultNewValue? = welcomeBonusVisibility

    /**
     * Accepts null, which serialize writes as Default.stringValue rather than as an entry name.
     */
    override fun setVisibility(value: DefaultNewValue?) {
        welcomeBonusVisibility = value
    }

    /**
     * These names identify data already stored on the device, so renaming either one stops earlier
     * saved values from being read.
     */
    private companion object {
        const val PREFS_FILE_NAME = "welcome_bonus_visibility_prefs"
        const val KEY_VISIBILITY = "welcomeBonusVisibility"
    }
}
