/*
 * Stores and returns the email address last used for a successful reset request.
 */
package com.jalveno.app.feature.passwordreset.domain

interface LastEmailRepository {
    fun setLastEmail(email: String)
    fun getLastEmail(): String
}
