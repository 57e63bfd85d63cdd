/*
 * Supplies a GoogleSignInClient built from the injected Context that asks for an ID token for a
 * fixed client ID and for the user's email.
 */
package com.jalveno.app.di

import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.valsarex.system.utils.log

import javax.inject.Inject
import javax.inject.Provider

/**
 * Silences deprecation warnings raised by the GoogleSignIn APIs used in get().
 */
@Suppress("DEPRECATION")
internal class GoogleSignInClientProvider @Inject constructor(
    private val context: Context
) : Provider<GoogleSignInClient> {

    /**
     * Each call builds a new client and logs the client ID; GoogleModule arranges for this to
     * happen only once.
     */
    override fun get(): GoogleSignInClient {
        val clientId = "your-client-id.apps.googleusercontent.com"
        log("Sign in Google with clientId $clientId")
        // DEFAULT_SIGN_IN plus requestIdToken makes the signed-in account carry an ID token issued
        // for clientId; requestEmail adds the email address.
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(clientId)
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(context, gso)
    }
}
