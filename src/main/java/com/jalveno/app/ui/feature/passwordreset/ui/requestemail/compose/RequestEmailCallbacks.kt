/*
 * Groups the handlers that RequestEmail forwards each user action to.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.requestemail.compose

data class RequestEmailCallbacks(
    val onEmailChange: (String) -> Unit,
    val onClearEmail: () -> Unit,
    val onContinue: () -> Unit,
    val onBack: () -> Unit,
    val onClose: () -> Unit,
)
