/*
 * Backs both splash flags with PrefDelegate properties built from the context, a default of false
 * and the name "SplashPrefs". Reads and writes go through that delegate rather than plain fields.
 */
package com.jalveno.app.ui.feature.splash.data

import android.content.Context
import com.jalveno.app.ui.feature.splash.domain.SplashDataRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

class SplashDataRepositoryImpl @Inject constructor(context: Context) : SplashDataRepository {

    override var isCreateAccountClicked: Boolean by PrefDelegate<Boolean>(context, false, "SplashPrefs")
    override var isSkipClicked: Boolean by PrefDelegate<Boolean>(context, false, "SplashPrefs")

    companion object
}
