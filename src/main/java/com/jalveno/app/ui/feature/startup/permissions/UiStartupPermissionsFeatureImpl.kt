/*
 * Exposes the startup notifications prompt to the UI layer. Each override forwards to one method
 * of the shared StartupPermissionsInteractor, and the dialog state is that interactor's StateFlow,
 * so this class holds no state of its own.
 */
package com.jalveno.app.ui.feature.startup.permissions

import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.ui.api.startup.permissions.entity.StartupPermissionsDialogState
import com.jalveno.app.ui.feature.startup.permissions.domain.StartupPermissionsInteractor
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class UiStartupPermissionsFeatureImpl @Inject constructor(
    private val interactor: StartupPermissionsInteractor
) : UiStartupPermissionsFeature {

    override fun observeDialogState(): StateFlow<StartupPermissionsDialogState> = interactor.state

    /**
     * Clears any deferred-deeplink flags, then runs a prompt check at once.
     */
    override fun showIfNeeded() = interactor.onExploreDeeplinkLanded()

    /**
     * Takes effect only while a deeplink deferral is pending, and lets the next onShown call run
     * its check.
     */
    override fun requestPermissions() = interactor.markDeeplinkLanded()

    override fun onShown() = interactor.onExploreMainResumed()

    override fun skipRequest() = interactor.deferPromptForDeeplink()

    override fun onEnablePromptResumed() = interactor.onPromptResumed()

    /**
     * Marks the system permission dialog as returned, which the next onEnablePromptResumed needs
     * before it hides the prompt.
     */
    override fun onEnablePromptPaused() = interactor.onPermissionDialogReturned()

    override fun onCloseEnablePrompt() = interactor.dismissEnablePrompt()

    override fun onNotNowClick() = interactor.onNotNowTapped()

    override fun onEnableClick() = interactor.onEnableTapped()

    override fun onEnablePromptDestroyed() = interactor.clearDialogFlags()

    override fun onProcessingFinishedClosed() = interactor.onTransactionEntryFinished()

    override fun onProcessingFinishedShown() = interactor.cancelPendingCheck()

    override fun onOpenSettingsClick() = interactor.onOpenSettingsTapped()

    override fun onCloseDisabledPrompt() = interactor.dismissDisabledPrompt()

    override fun showPermissions() = interactor.onExploreTabReselected()

}
