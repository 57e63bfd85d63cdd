/*
 * Holds a title and body text that together describe an error.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword

import com.jalveno.app.base.resources.TextResource

data class ErrorDescription(
    val title: TextResource,
    val text: TextResource
)
