package com.jalveno.app.sdk.api.settings.passwordchange

import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
/**
 * Only Idle and Loading exist as states, so results and failures are not carried by state.
 */
public interface PasswordChangeFeature {

    /**
     * The element type is a star projection, so collectors get untyped items.
     */
    public val events: SharedFlow<*>
    public val state: StateFlow<PasswordChangeState>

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
