/*
 * Contract for the rated-password widget: state holds the current screen, events carries one-off
 * notifications, and both functions push text or input-state changes in.
 */
package com.jalveno.app.widget.ratedpassword.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.widget.ratedpassword.PasswordInputState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

abstract class RatedPasswordViewModel : ViewModel() {

    abstract val state: StateFlow<RatedPasswordViewState>

    abstract val events: SharedFlow<RatedPasswordEvent>

    abstract fun onPasswordChange(password: String)

    abstract fun updateInputState(passwordInputState: PasswordInputState)
}
