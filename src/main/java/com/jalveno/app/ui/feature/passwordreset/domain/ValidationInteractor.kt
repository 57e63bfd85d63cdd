/*
 * Checks email syntax with Android's EMAIL_ADDRESS pattern; the whole string must match, not just
 * part of it.
 */
package com.jalveno.app.ui.feature.passwordreset.domain

import android.util.Patterns
import javax.inject.Inject

internal class ValidationInteractor @Inject constructor() {

    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
