/*
 * Groups the handlers SetPassword wires to the password input, main button and close icon.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword.compose

import com.jalveno.app.widget.ratedpassword.domain.entity.RatedPassword

data class SetPasswordCallbacks(
    val onPasswordChange: (RatedPassword) -> Unit,
    val onAction: () -> Unit,
    val onClose: () -> Unit,
)
