package com.jalveno.app.ui.feature.confirmregistration

import com.jalveno.app.ui.api.auth.confirmregistration.entity.ConfirmRegistrationParams
import com.jalveno.app.ui.feature.confirmregistration.ui.ConfirmRegistrationScreenParams

/**
 * Copies the fields one to one; a null anonymUpgradeToken stays null.
 */
internal fun ConfirmRegistrationParams.toScreenParams(): ConfirmRegistrationScreenParams {
    return ConfirmRegistrationScreenParams(
        email = this.email,
        code = this.code,
        anonymUpgradeToken = this.anonymUpgradeToken
    )
}
