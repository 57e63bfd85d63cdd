/*
 * Saves the end of the reset-email cooldown, in epoch milliseconds, in its own shared-preferences
 * file, so the timeout survives a process restart.
 */
package com.jalveno.app.feature.passwordreset.data

import android.content.Context
import com.jalveno.app.feature.passwordreset.domain.TimerRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

internal class TimerRepositoryImpl @Inject constructor(
    context: Context
) : TimerRepository {

    /**
     * When nothing is stored this reads 0, which the interactor treats as an expired cooldown.
     */
    override var emailTimeoutEndTime: Long by PrefDelegate(
        context,
        0L,
        PREFS_NAME,
        PREF_TIMEOUT_END_TIME
    )

    companion object {
        private const val PREFS_NAME = "resetPassword_timer_prefs"
        private const val PREF_TIMEOUT_END_TIME = "emailTimeoutEndTime"
    }
}
