/*
 * Keeps two Boolean onboarding flags, skip clicked and create-account clicked, as properties
 * delegated to PrefDelegate, so every save and load goes through the delegate and no value is held
 * in a plain field of this class.
 */
package com.jalveno.app.ui.feature.onboarding.data

import android.content.Context
import com.jalveno.app.ui.feature.onboarding.domain.SplashDataRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

class SplashDataRepositoryImpl @Inject constructor(
    context: Context
) : SplashDataRepository {

    // Property names are used by the delegate, keep them as they are
    private var isCreateAccountClicked by PrefDelegate(context,false, "SplashPrefs")
    private var isSkipClicked by PrefDelegate(context, false, "SplashPrefs")

    override fun saveSkipClicked(value: Boolean) {
        isSkipClicked = value
    }

    override fun saveCreateAccountClicked(value: Boolean) {
        isCreateAccountClicked = value
    }

    /**
     * Returns whatever the delegate gives for this property, even if saveSkipClicked has never
     * been called.
     */
    override fun loadSkipClicked(): Boolean {
        return isSkipClicked
    }

    override fun loadCreateAccountClicked(): Boolean {
        return isCreateAccountClicked
    }


    companion object
}
