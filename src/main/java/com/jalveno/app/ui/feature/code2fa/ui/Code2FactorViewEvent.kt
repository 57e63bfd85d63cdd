/*
 * One-off commands for the two-factor code screen, kept apart from its lasting view state.
 */
package com.jalveno.app.ui.feature.code2fa.ui

import com.jalveno.app.base.resources.TextResource

sealed interface Code2FactorViewEvent {
    /**
     * Only this error carries a retry callback; both errors and HideError share ErrorTag keys.
     */
    class ShowRecoverableError(val message: TextResource, val onRetry: () -> Unit, val tag: ErrorTag) : Code2FactorViewEvent
    class ShowUnrecoverableError(val message: TextResource, val tag: ErrorTag) : Code2FactorViewEvent
    class HideError(val tag: ErrorTag) : Code2FactorViewEvent
    class ShowSuccessMessage(val message: TextResource) : Code2FactorViewEvent
    data object HideKeyboard : Code2FactorViewEvent
    data object StartInput: Code2FactorViewEvent
}
