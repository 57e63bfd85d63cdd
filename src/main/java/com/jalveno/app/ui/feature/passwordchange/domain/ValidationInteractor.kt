/*
 * Accepts a password of four or more characters: "abcd" passes and "abc" fails.
 */
package com.jalveno.app.ui.feature.passwordchange.domain

import javax.inject.Inject

class ValidationInteractor @Inject constructor() {

    fun isPasswordValid(password: String): Boolean {
        return password.length >= 4
    }
}
