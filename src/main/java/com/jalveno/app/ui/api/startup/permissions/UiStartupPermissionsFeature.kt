package com.jalveno.app.ui.api.startup.permissions

import com.jalveno.app.ui.api.startup.permissions.entity.StartupPermissionsDialogState
import kotlinx.coroutines.flow.StateFlow

/**
 * Decides when the notifications prompt (enable, or open settings when disabled) is shown at
 * startup, and hears the screens whose visits move that decision.
 */
interface UiStartupPermissionsFeature {
    fun observeDialogState(): StateFlow<StartupPermissionsDialogState>

    // Startup and deeplinks
    fun requestPermissions()
    fun skipRequest()
    fun showIfNeeded()

    // Explore
    fun onShown()
    fun showPermissions()

    // Processing
    fun onProcessingFinishedShown()
    fun onProcessingFinishedClosed()

    // The prompt screen
    fun onEnableClick()
    fun onNotNowClick()
    fun onOpenSettingsClick()
    fun onCloseEnablePrompt()
    fun onCloseDisabledPrompt()
    fun onEnablePromptResumed()
    fun onEnablePromptPaused()
    fun onEnablePromptDestroyed()
}
