package com.jalveno.app.ui.feature.deeplinks.domain

import android.content.Context
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

/** Whether the referral promo's join-now modal was shown: kept in preferences, so it shows once. */
class ReferralJoinNowState @Inject constructor(
    context: Context
) {

    private var isShown by PrefDelegate(context, false, PREFS_NAME, "isShown")

    fun canShow(): Boolean = !isShown

    fun markShown() {
        isShown = true
    }

    companion object {
        private const val PREFS_NAME = "referral_join_now_prefs"
    }
}
