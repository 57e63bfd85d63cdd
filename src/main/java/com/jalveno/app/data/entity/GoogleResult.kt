package com.jalveno.app.data.entity

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * The outcome of one Google sign-in activity, as GoogleRepositoryImpl hands it to the waiting login.
 */
sealed interface GoogleResult {

    class LoginSuccess(val account: GoogleSignInAccount) : GoogleResult

    object Cancel : GoogleResult

    class Error(val exception: Exception) : GoogleResult
}
