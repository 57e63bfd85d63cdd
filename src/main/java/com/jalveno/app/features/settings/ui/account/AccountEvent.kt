/*
 * One-off account events; Error pairs a message with a retry callback.
 */
package com.jalveno.app.features.settings.ui.account

import com.jalveno.app.base.resources.TextResource

sealed interface AccountEvent {
    class Error(val errorText: TextResource, val onRetry: () -> Unit) : AccountEvent
}
