/*
 * Records whether the welcome-bonus offer has been shown as one boolean, read and written through
 * PrefDelegate. It uses no user id, so the flag is not per user.
 */
package com.jalveno.app.sdk.feature.welcomebonus.data

import android.content.Context
import com.jalveno.app.sdk.feature.welcomebonus.domain.UserWelcomeBonusRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

class UserWelcomeBonusRepositoryImpl @Inject constructor(
    context: Context
) : UserWelcomeBonusRepository {

    /**
     * Reads as false until setOfferShown first writes it under this key in PREFS_NAME.
     */
    private var hasOfferBeenShown by PrefDelegate(context, false, PREFS_NAME, "hasOfferBeenShown")

    override fun setOfferShown(value: Boolean) {
        hasOfferBeenShown = value
    }

    override fun isOfferShown(): Boolean = hasOfferBeenShown

    companion object {
        private const val PREFS_NAME = "user_welcome_bonus_prefs"
    }
}
