package com.jalveno.app.sdk.api.settings.passwordchange

import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeState
import i90.f0_2
import i90.p0_2

/**
 * Only Idle and Loading exist as states, so results and failures are not carried by state.
 */
public interface PasswordChangeFeature {

    /**
     * The element type is a star projection, so collectors get untyped items.
     */
    public fun events(): f0_2<*>
    public val state: p0_2<PasswordChangeState>

    /**
     * Attempts to change the password.
     *
     * @param params Password change parameters
     */
    public fun changePassword(params: PasswordChangeParams)

    /**
     * Cancels the current password change operation.
     */
    public fun cancel()
}
