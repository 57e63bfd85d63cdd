/*
 * Checks auth form input: an email must fully match Android's address pattern, and a password
 * needs four or more characters.
 */
package com.jalveno.app.ui.feature.auth.domain

import android.util.Patterns
import javax.inject.Inject

class ValidationInteractor @Inject constructor() {

    fun isValidEmail(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()

    fun isValidPassword(value: String): Boolean = value.length >= 4
}
