package com.jalveno.app.ui.feature.startup.permissions

import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.ui.api.startup.permissions.entity.StartupPermissionsDialogState
import com.jalveno.app.ui.feature.startup.permissions.domain.StartupPermissionsInteractor
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/**
 * Thin pass-through. All flags, timers and rate limits live in StartupPermissionsInteractor, so
 * behavior changes belong there.
 */
internal class UiStartupPermissionsFeatureImpl @Inject constructor(
    private val interactor: StartupPermissionsInteractor
) : UiStartupPermissionsFeature {

    /**
     * This is the interactor's own flow, so collectors see every state the interactor sets.
     */
    override val state: StateFlow<StartupPermissionsDialogState> = interactor.state

    override fun onExploreDeeplinkLanded() = interactor.onExploreDeeplinkLanded()

    override fun markDeeplinkLanded() = interactor.markDeeplinkLanded()

    override fun onExploreMainResumed() = interactor.onExploreMainResumed()

    override fun deferPromptForDeeplink() = interactor.deferPromptForDeeplink()

    override fun onPromptResumed() = interactor.onPromptResumed()

    override fun onPermissionDialogReturned() = interactor.onPermissionDialogReturned()

    override fun dismissEnablePrompt() = interactor.dismissEnablePrompt()

    override fun onNotNowTapped() = interactor.onNotNowTapped()

    override fun onEnableTapped() = interactor.onEnableTapped()

    /**
     * Clears only the system-dialog request flags and leaves the visible prompt state unchanged.
     */
    override fun resetDialogFlags() = interactor.clearDialogFlags()

    override fun onTransactionEntryFinished() = interactor.onTransactionEntryFinished()

    override fun cancelPendingCheck() = interactor.cancelPendingCheck()

    override fun onOpenSettingsTapped() = interactor.onOpenSettingsTapped()

    override fun dismissDisabledPrompt() = interactor.dismissDisabledPrompt()

}
