/*
 * Remembers the email last used for a password reset by reading and writing a single property that
 * PrefDelegate backs with shared preferences, so each setLastEmail call replaces the stored value
 * and getLastEmail reads it back.
 */
package com.jalveno.app.feature.passwordreset.data

import android.content.Context
import com.jalveno.app.feature.passwordreset.domain.LastEmailRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

class LastEmailRepositoryImpl @Inject constructor(context: Context) : LastEmailRepository {
    // Persisted in the "resetPassword_LastEmail_prefs" shared preferences under "lastEmail"
    private var storedEmail: String by PrefDelegate(
        context,
        "",
        "resetPassword_LastEmail_prefs",
        "lastEmail",
    )

    override fun setLastEmail(email: String) {
        storedEmail = email
    }

    override fun getLastEmail(): String = storedEmail
}
