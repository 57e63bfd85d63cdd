/*
 * Persists one boolean flag, whether login was opened from the JoinNow promo, under a single key
 * in its own preferences file. Reads fall back to false, writes go through apply(), and clear()
 * removes the key so later reads return the default again.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore
import javax.inject.Inject

/**
 * Хранит, был ли открыт вход из реферального JoinNow-промо.
 * SharedPreferences изолированы от остального приложения.
 */
class ReferralPromoJoinNowAuthOriginStoreImpl
    @Inject
    constructor(
        context: Application,
    ) : ReferralPromoJoinNowAuthOriginStore {
        // The dedicated file name keeps this key apart from other preference files, and
        // MODE_PRIVATE restricts the file to this app.
        private val prefs: SharedPreferences =
            context.getSharedPreferences("referral_promo_join_now_auth_origin", Context.MODE_PRIVATE)

        // Returns false when the flag was never set or has been cleared.
        override fun isFromJoinNow(): Boolean = prefs.getBoolean(KEY, false)

        override fun setFromJoinNow(fromJoinNow: Boolean) {
            // apply() updates the in-memory copy at once and writes to disk asynchronously, so an
            // immediate isFromJoinNow() already sees the new value.
            prefs.edit().putBoolean(KEY, fromJoinNow).apply()
        }

        override fun clear() {
            prefs.edit().remove(KEY).apply()
        }

        private companion object {
            private const val KEY = "from_join_now_promo"
        }
    }
