/*
 * Persistence contract for the single show-intro flag, saved and loaded as a Boolean.
 */
package com.jalveno.app.sdk.feature.splash.domain

interface SplashRepository {

    fun saveShouldShowSplashIntro(shouldShow: Boolean)

    fun loadShouldShowSplashIntro(): Boolean
}
