/*
 * Immutable settings for the input: enabled flag, error flag and optional error text.
 */
package com.jalveno.app.widget.ratedpassword

import com.jalveno.app.base.resources.TextResource

data class PasswordInputState(
    val isEnabled: Boolean = true,
    val isError: Boolean = false,
    val errorText: TextResource? = null,
)
