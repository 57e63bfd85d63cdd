/*
 * Turns feature event streams into one-shot UI events and navigation for the top-level flow. The
 * init block starts five collectors in viewModelScope, for app events, update events,
 * welcome-bonus offers, login events and startup-permission dialog state. Most of them push a
 * TopFlowViewEvent into one conflated channel that the view reads through eventFlow.
 * Logout-on-error events and permission dialog changes instead drive the routers directly. The
 * permission collector compares each state with the previous one to decide whether to push,
 * replace or close the prompt screen.
 */
package com.jalveno.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.api.updates.AppUpdatesFeature
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesEvent
import com.jalveno.app.sdk.api.welcomebonus.UserWelcomeBonusFeature
import com.jalveno.app.sdk.api.welcomebonus.entity.UserWelcomeBonusEvent
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.notificationspermissionprompt.UiNotificationsPermissionPromptFeature
import com.jalveno.app.ui.api.notificationspermissionprompt.entity.NotificationsPermissionPromptMode
import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.ui.api.startup.permissions.entity.StartupPermissionsDialogState
import com.jalveno.app.ui.api.welcome.UiWelcomeFeature
import com.jalveno.app.ui.welcome.createWelcomeScreen
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import javax.inject.Inject

internal class TopFlowViewModel @Inject constructor(
  onboardingFeature: OnboardingFeature,
  private val router: FlowRouter,
  private val startupPermissionsFeature: UiStartupPermissionsFeature,
  private val notificationsPermissionPromptFeature: UiNotificationsPermissionPromptFeature,
  private val appUpdatesFeature: AppUpdatesFeature,
  private val userWelcomeBonusFeature: UserWelcomeBonusFeature,
  private val appEventsFeature: AppEventsFeature,
  private val splashFeature: SplashFeature,
  private val authLoginFeature: AuthLoginFeature,
  private val navigationTabsFeature: UiNavigationTabsFeature,
  private val topFlowFeature: UiTopFlowFeature,
  uiOnboardingFeature: UiOnboardingFeature,
  private val welcomeFeature : UiWelcomeFeature,
  private val abTestsFeature : AbTestsFeature,
  private val settingsFlowFeature : UiSettingsFlowFeature
) : ViewModel() {

  /**
   * Methods that refer to onboardingFeature, such as the welcome-screen call after a logout, get
   * this UiOnboardingFeature rather than the constructor's OnboardingFeature parameter of the same
   * name.
   */
  private val onboardingFeature = uiOnboardingFeature
  val onboardingState = onboardingFeature.state

  /**
   * A conflated channel never suspends send. If two events arrive before the view collects, the
   * second replaces the first, so only the latest is shown. receiveAsFlow hands each event to a
   * single collector.
   */
  private val eventChannel = Channel<TopFlowViewEvent>(Channel.Factory.CONFLATED)
  val eventFlow: Flow<TopFlowViewEvent> = eventChannel.receiveAsFlow()

  /**
   * launchIn returns at once, so this order only sets the order in which the collectors are
   * launched.
   */
  init {
    observeAppEvents()
    observeAppUpdateEvents()
    observeNewUserWelcomeBonusEvents()
    observeAuthEvents()
    observeStartupPermissionsNavigation()
  }

  private fun observeAppEvents() {
    appEventsFeature
      .observeEvents()
      .onEach { event ->
        when (event) {
          is AppEvent.OnExchangeDeeplinkWithMessageApplied -> {
            // onEach handles events one at a time, so this pause also delays any app event that
            // arrives behind this one.
            delay(400)
            // The duration is divided by 24·60·60·1000 = 86,400,000. For example, 172,800,000 ms
            // becomes 2 days.
            eventChannel.send(
              TopFlowViewEvent.ShowExchangeBonusBottomSheet(
                event.displayedAmount,
                // Milliseconds to whole days
                event.durationMs / 24 / 60 / 60 / 1000
              )
            )
          }
          is AppEvent.Alerts.OnTriggeredAlert -> {
            delay(100)

            eventChannel.send(
              TopFlowViewEvent.ShowTriggeredAlertBottomSheet(
                id = event.id,
              )
            )
          }
          is AppEvent.Alerts.OnAlertsListDeeplinkNotLoggedIn -> {
            delay(100)

            eventChannel.send(
              TopFlowViewEvent.ShowSuccessMessage(
                R.string.Message_LogIn_ToUseAlerts.toTextResource()
              )
            )
          }
          is AppEvent.Safepal.YouWonBottomSheetShown -> {
            delay(100)
            eventChannel.send(TopFlowViewEvent.ShowSafepalYouWonBottomSheet)
          }
          is AppEvent.Safepal.YouLostBottomSheetShown -> {
            delay(100)
            eventChannel.send(TopFlowViewEvent.ShowSafepalYouLostBottomSheet)
          }
          is AppEvent.CloseBottomSheets -> {
            eventChannel.send(TopFlowViewEvent.CloseBottomSheets)
          }
          else -> {}
        }
      }
      .launchIn(viewModelScope)
  }

  private fun observeAppUpdateEvents() {
    appUpdatesFeature
      .events()
      .onEach { event ->
        when (event) {
          // Only these two update events produce a message. Any other value falls through the when
          // and does nothing.
          AppUpdatesEvent.Recommended.StartedDownloading -> {
            eventChannel.send(TopFlowViewEvent.ShowSuccessMessage(
              R.string.AppUpdates_DownloadHasStarted.toTextResource()
            ))
          }
          AppUpdatesEvent.Recommended.ReadyToInstall -> {
            // The snackbar action calls onInstallUpdate, which asks the updates feature to install
            // the downloaded update.
            eventChannel.send(TopFlowViewEvent.ShowSuccessMessage(
              message = R.string.AppUpdates_DownloadHasFinished.toTextResource(),
              onAction = this::onInstallUpdate,
              actionText = R.string.AppUpdates_Action_Install.toTextResource()
            ))
          }
        }
      }
      .launchIn(viewModelScope)
  }

  private fun observeAuthEvents() {
    authLoginFeature.events.onEach {
      // Error, Success and SuccessAnonymUpgradeConfirm return before the reset below. A
      // SuccessLogout returns too unless isLogoutOnError is true. In that case the error is sent
      // and the code falls through to reset the UI.
      when (it) {
        is LoginEvent.Error, is LoginEvent.Success, is LoginEvent.SuccessAnonymUpgradeConfirm -> return@onEach
        is LoginEvent.SuccessLogout -> {
          if (!it.isLogoutOnError) return@onEach
          eventChannel.send(
            TopFlowViewEvent.ShowUnrecoverableError(
              message = R.string.Error_Auth.toTextResource(),
              tag = "error"
            )
          )
        }
      }

      // The reset marks the splash to be shown again and selects the Explore tab. It then calls
      // backTo(null) on the top-flow router and the settings router before pushing the welcome
      // screen, so the screen is added only after both stacks have been unwound.
      splashFeature.setShouldShow(true)
      navigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.APP_NAVIGATION)

      topFlowFeature.getFlowRouter().backTo(null)

      settingsFlowFeature.router.backTo(null)
      topFlowFeature.getFlowRouter().navigateTo(
        createWelcomeScreen(
          abTestsFeature,
          welcomeFeature,
          onboardingFeature,
          true,
        )
      )
    }.launchIn(viewModelScope)
  }

  /**
   * Every event, not only ShouldShowOffer, is logged as shown and then dismissed. Each offer
   * therefore reaches the channel once and is closed out at the feature straight away.
   */
  private fun observeNewUserWelcomeBonusEvents() {
    userWelcomeBonusFeature
      .events()
      .onEach { event ->
        when (event) {
          UserWelcomeBonusEvent.ShouldShowOffer -> {
            eventChannel.send(TopFlowViewEvent.ShowNewUserWelcomeBonusBottomSheet)
          }
        }
        appEventsFeature.logEvent(AppEvent.NewUserWelcomeBonus.BottomSheetShown)
        userWelcomeBonusFeature.dismissOffer()
      }
      .launchIn(viewModelScope)
  }

  private fun observeStartupPermissionsNavigation() {
    // The lambda captures this local state. It starts at None so that an initial None emission
    // does not call router.exit().
    var previousState = StartupPermissionsDialogState.None
    startupPermissionsFeature
      .observeDialogState()
      .onEach { state ->
        when (state) {
          // A repeated ShowEnableNotificationsPrompt does not push a second prompt screen.
          StartupPermissionsDialogState.ShowEnableNotificationsPrompt -> {
            if (previousState != StartupPermissionsDialogState.ShowEnableNotificationsPrompt) {
              router.navigateTo(notificationsPermissionPromptFeature.getPromptScreen(
                NotificationsPermissionPromptMode.ENABLE
              ))
            }
          }
          StartupPermissionsDialogState.ShowNotificationsDisabledPrompt -> {
            val screen = notificationsPermissionPromptFeature.getPromptScreen(
              NotificationsPermissionPromptMode.DISABLED
            )
            // Going from the enable prompt to the disabled prompt swaps the screen in place, so
            // back does not return to the enable prompt. From None, the disabled prompt is pushed,
            // and a repeat of it does nothing.
            if (previousState == StartupPermissionsDialogState.ShowEnableNotificationsPrompt) {
              router.replaceScreen(screen)
            } else if (previousState != StartupPermissionsDialogState.ShowNotificationsDisabledPrompt) {
              router.navigateTo(screen)
            }
          }
          StartupPermissionsDialogState.None -> {
            // A prompt screen is closed only when one of the two prompt states was showing. For
            // example, Enable → None exits once, and a second None does nothing.
            if (previousState != StartupPermissionsDialogState.None) {
              router.exit()
            }
          }
        }
        // This runs after every branch, so the next emission is always compared with the state
        // just handled.
        previousState = state
      }
      .launchIn(viewModelScope)
  }

  private fun onInstallUpdate() {
    appUpdatesFeature.installUpdate()
  }

  /**
   * This uses the injected router, not the one from topFlowFeature that the logout reset uses.
   */
  fun goBack() {
    router.finishFlow()
  }

  /**
   * Called by the view when the welcome-bonus sheet is dismissed. It only logs the analytics
   * event.
   */
  fun onWelcomeBonusSheetClosed() {
    appEventsFeature.logEvent(AppEvent.NewUserWelcomeBonus.BottomSheetClosed)
  }
}
