package com.jalveno.app.sdk.feature.splash.data

import android.content.Context
import com.jalveno.app.sdk.feature.splash.domain.SplashRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

class SplashRepositoryImpl @Inject constructor(
    context: Context,
) : SplashRepository {

    /**
     * With no stored value, the flag reads true. Changing target or key drops saved choices and
     * falls back to true.
     */
    private val prefs = PrefDelegate(
        context = context,
        defaultValue = true,
        target = "WelcomePrefs",
        key = "shouldShowSplashIntro",
    )

    /**
     * Every read and write goes through the preference file.
     */
    private var shouldShowSplashIntro by prefs

    override fun saveShouldShowSplashIntro(shouldShow: Boolean) {
        shouldShowSplashIntro = shouldShow
    }

    override fun loadShouldShowSplashIntro(): Boolean {
        return shouldShowSplashIntro
    }

    companion object
}
