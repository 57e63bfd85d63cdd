/*
 * Base view model that exposes a single read-only ViewState to the UI.
 */
package com.jalveno.app.widget.auth.welcome.ui

import androidx.lifecycle.ViewModel

internal abstract class AuthWidgetViewModel : ViewModel() {
    abstract val viewState: ViewState
}
