/*
 * Bundles an email and a code into one immutable value.
 */
package com.jalveno.app.ui.api.auth.passwordreset.entity

data class SetNewPasswordParams(val email: String, val code: String)
