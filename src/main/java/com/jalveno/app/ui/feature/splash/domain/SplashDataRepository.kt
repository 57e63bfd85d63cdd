/*
 * Mutable flags recording whether skip or create account was clicked.
 */
package com.jalveno.app.ui.feature.splash.domain

interface SplashDataRepository {
    var isSkipClicked: Boolean
    var isCreateAccountClicked: Boolean
}
