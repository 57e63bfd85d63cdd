/*
 * Declares one-off events the view model sends to the fragment; only Success exists.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword

sealed interface SetPasswordViewEvent {

    object Success : SetPasswordViewEvent
}
