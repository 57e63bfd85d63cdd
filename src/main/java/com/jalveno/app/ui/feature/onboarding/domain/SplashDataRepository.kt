/*
 * Declares a save method and a load method for each of two Boolean onboarding flags: skip clicked
 * and create-account clicked.
 */
package com.jalveno.app.ui.feature.onboarding.domain

interface SplashDataRepository {
    fun saveSkipClicked(value: Boolean)
    fun saveCreateAccountClicked(value: Boolean)

    fun loadSkipClicked(): Boolean
    fun loadCreateAccountClicked(): Boolean
}
