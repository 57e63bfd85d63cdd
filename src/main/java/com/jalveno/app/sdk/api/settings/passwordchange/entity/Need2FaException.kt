package com.jalveno.app.sdk.api.settings.passwordchange.entity

/**
 * An exception indicating that the user must provide 2FA code
 * to complete the password change operation.
 *
 * @property params Original password change parameters
 */
public class Need2FaException(
    message: String?,
    public val params: PasswordChangeParams,
) : PasswordChangeException(message)
