/*
 * Bundles the handlers the password change screen calls, one for each user action.
 */
package com.jalveno.app.ui.feature.passwordchange.ui.compose

import com.jalveno.app.widget.ratedpassword.domain.entity.RatedPassword

data class PasswordChangeCallbacks(
    val onOldPasswordChange: (String) -> Unit,
    val onNewPasswordChange: (RatedPassword) -> Unit,
    val onContinue: () -> Unit,
    val onClose: () -> Unit
)
