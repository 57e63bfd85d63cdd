/*
 * Backs the account settings screen: it builds a one-time view state from the current login method
 * and drives a dialog state machine for logout and account deletion through a StateFlow. Errors go
 * out as one-shot events on a SharedFlow. Logout and deletion results arrive later on the login
 * and delete-account event streams observed from init, not as return values of the calls that
 * start them. A successful non-anonymous logout resets navigation to the welcome screen, and a
 * successful deletion opens a success dialog.
 */
package com.jalveno.app.features.settings.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.domain.errors.ServerException
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.features.settings.domain.AccountInteractor
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod
import com.jalveno.app.sdk.api.settings.deleteaccount.DeleteAccountFeature
import com.jalveno.app.sdk.api.settings.deleteaccount.entity.DeleteAccountEvent
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.jalveno.app.ui.api.settings.passwordchange.UiPasswordChangeFeature
import com.jalveno.app.ui.api.welcome.UiWelcomeFeature
import com.jalveno.app.ui.welcome.createWelcomeScreen
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AccountViewModel @Inject constructor(
    private val authDataFeature: AuthDataFeature,
    private val passwordChangeFeature: UiPasswordChangeFeature,
    private val accountInteractor: AccountInteractor,
    private val appEventsFeature: AppEventsFeature,
    private val router: FlowRouter,
    private val authLoginFeature: AuthLoginFeature,
    private val splashFeature: SplashFeature,
    private val deleteAccountFeature: DeleteAccountFeature,
    private val navigationTabsFeature: UiNavigationTabsFeature,
    private val topFlowFeature: UiTopFlowFeature,
    private val onboardingFeature: UiOnboardingFeature,
    private val welcomeFeature: UiWelcomeFeature,
    private val abTestsFeature: AbTestsFeature,
    private val settingsFlowFeature: UiSettingsFlowFeature,
) : ViewModel() {

    /**
     * Filled from the password input dialog on confirm and cleared only after deleteAccount
     * returns without throwing. After a failure the dialog is reset to None, so a retry through
     * the error callback relies on this stored value.
     */
    private var deletionPassword: String? = null
    private val dialogState = MutableStateFlow<AccountDialogState>(AccountDialogState.None)
    val dialogStateFlow: StateFlow<AccountDialogState> = dialogState
    /**
     * Computed once at construction, so later changes to the login method or account data are not
     * reflected here.
     */
    private val viewState = MutableStateFlow<AccountViewState>(createViewState())
    val viewStateFlow: StateFlow<AccountViewState> = viewState
    /**
     * No replay and no buffer: emit suspends until current collectors take the event, and an event
     * emitted with no collector is dropped.
     */
    private val eventChannel = MutableSharedFlow<AccountEvent>()
    val events: SharedFlow<AccountEvent> = eventChannel

    /**
     * Both observers live in viewModelScope, so they run until the ViewModel is cleared.
     */
    init {
        observeLogoutEvents()
        observeAccountDeletionEvents()
    }

    private fun createViewState(): AccountViewState {
        return when (authDataFeature.loginMethod) {
            // A missing login method is treated like an anonymous one: empty title and no actions.
            null, LoginMethod.Anonym -> AccountViewState(
                iconResId = R.drawable.ic_user_icon,
                title = "".toTextResource(),
                actions = emptyList(),
            )

            // Password-based logins get both actions, and their title comes from
            // buildAccountTitle.
            LoginMethod.EmailAndPassword,
            LoginMethod.RegistrationConfirmCode,
            LoginMethod.PasswordReset,
            LoginMethod.AnonymUpgradeConfirm,
            -> AccountViewState(
                iconResId = R.drawable.ic_user_icon,
                title = buildAccountTitle(authDataFeature.accountData.value),
                actions = listOf(
                    AccountAction.ChangePassword,
                    AccountAction.DeleteAccount,
                ),
            )

            // Google accounts are offered deletion only, with a title built from the full name.
            LoginMethod.Google -> AccountViewState(
                iconResId = R.drawable.ic_google,
                title = buildSocialTitle(authDataFeature.accountData.value),
                actions = listOf(
                    AccountAction.DeleteAccount,
                ),
            )
        }
    }

    private fun buildAccountTitle(accountData: AccountData): TextResource {
        // Falls back from email to the user id, then to an empty string. For example, with no
        // email and userId 42 the title is "ID: 42".
        return (accountData.email ?: accountData.userId?.let { "ID: $it" } ?: "").toTextResource()
    }

    private fun buildSocialTitle(accountData: AccountData): TextResource {
        // Uses the full name when present, otherwise the no-full-name string resource.
        return accountData.fullName?.toTextResource()
            ?: R.string.Widget_Welcome_Social_Header_NoFullName.toTextResource()
    }

    private fun observeAccountDeletionEvents() {
        viewModelScope.launch {
            deleteAccountFeature.events().collect { event ->
                when (event) {
                    DeleteAccountEvent.Success -> {
                        // The splash flag is set before the success dialog is shown; the progress
                        // dialog from onConfirmDeletion is replaced here.
                        splashFeature.setShouldShow(true)
                        dialogState.value = AccountDialogState.ShowDeletionSuccessDialog
                    }
                }
            }
        }
    }

    private fun observeLogoutEvents() {
        authLoginFeature.events
            .onEach { event ->
                when (event) {
                    is LoginEvent.Success -> Unit
                    is LoginEvent.Error -> {
                        // Clears the logout progress dialog, then emits an error whose retry runs
                        // onConfirmLogout again.
                        dialogState.update { AccountDialogState.None }
                        val error = event.error
                        eventChannel.emit(
                            AccountEvent.Error(
                                errorText = if (error is BaseInternalException) error.textMessage else R.string.Error_General.toTextResource(),
                                onRetry = ::onConfirmLogout,
                            )
                        )
                    }

                    is LoginEvent.SuccessLogout -> {
                        // A logout from the anonymous flow leaves navigation and the splash flag
                        // untouched.
                        if (!event.isAnonymFlow) {
                            splashFeature.setShouldShow(true)
                            resetToWelcome()
                        }
                    }

                    is LoginEvent.SuccessAnonymUpgradeConfirm -> {
                        // no-op
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun dismissDialog() {
        dialogState.value = AccountDialogState.None
    }

    fun dismissPasswordDialog() {
        dialogState.value = AccountDialogState.None
    }

    fun onNoOp() = Unit

    fun onChangePassword() {
        router.navigateTo(passwordChangeFeature.getFragmentScreen())
    }

    /**
     * Order matters: the tab is switched and both routers are unwound with backTo(null) before the
     * welcome screen is pushed onto the top flow router. The dialog is cleared last.
     */
    fun resetToWelcome() {
        navigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.APP_NAVIGATION)
        topFlowFeature.getFlowRouter().backTo(null)
        settingsFlowFeature.router.backTo(null)
        topFlowFeature.getFlowRouter().navigateTo(
            createWelcomeScreen(
                abTestsFeature = abTestsFeature,
                uiWelcomeFeature = welcomeFeature,
                uiOnboardingFeature = onboardingFeature,
                shouldJumpToWelcome = true,
            )
        )
        dialogState.update { AccountDialogState.None }
    }

    fun onConfirmDeletion() {
        // If the input dialog is open, its current text, even an empty one, replaces the stored
        // password. Otherwise, as on a retry, the stored value is reused. With neither, the call
        // does nothing.
        val currentState = dialogState.value
        if (currentState is AccountDialogState.ShowDeletionPasswordInputDialog) {
            deletionPassword = currentState.passwordState.value.stringValue
        }
        val password = deletionPassword ?: return

        viewModelScope.launch {
            try {
                // Logged on every attempt, including retries.
                appEventsFeature.logEvent(AppEvent.OnAccount.Delete)
                dialogState.value = AccountDialogState.ShowDeletionProgressDialog
                // On success the progress dialog stays until the deletion event observer replaces
                // it with the success dialog.
                accountInteractor.deleteAccount(password)
                deletionPassword = null
            } catch (_: CancellationException) {
                return@launch
            } catch (e: Exception) {
                // ServerException is matched first, so it always maps to the generic deletion text
                // rather than a message of its own.
                val errorMessage = when (e) {
                    is ServerException -> R.string.Account_Deletion_Error.toTextResource()
                    is BaseInternalException -> e.textMessage
                    else -> R.string.Account_Deletion_Error.toTextResource()
                }
                // Because emit suspends until collectors receive the event, the dialog is reset
                // only after the error has been delivered.
                eventChannel.emit(
                    AccountEvent.Error(
                        errorText = errorMessage,
                        onRetry = ::onConfirmDeletion,
                    )
                )
                dialogState.value = AccountDialogState.None
            }
        }
    }

    fun showDeletionPasswordDialog() {
        // Starts with an empty value; onPasswordInputChanged replaces this state on each edit.
        dialogState.value = AccountDialogState.ShowDeletionPasswordInputDialog(
            passwordState = TextInputState(
                value = TextInputValue.StringValue(""),
                label = R.string.Auth_Label_Password.toTextResource(),
            )
        )
    }

    fun onConfirmLogout() {
        appEventsFeature.logEvent(AppEvent.OnAccount.LogOut)
        // Shows the progress dialog before logout starts; it is cleared by the login event
        // observer on error or by resetToWelcome on success.
        dialogState.update { AccountDialogState.ShowLogoutProgressDialog }
        // The outcome is not returned here; it arrives as a LoginEvent on authLoginFeature.events.
        accountInteractor.logout()
    }

    fun showDeletionDialog() {
        dialogState.value = AccountDialogState.ShowDeletionDialog
    }

    fun showLogoutDialog() {
        dialogState.value = AccountDialogState.ShowLogoutDialog
    }

    /**
     * Input is applied only while the password dialog is open; edits arriving in any other dialog
     * state are dropped.
     */
    fun onPasswordInputChanged(value: String) {
        val currentState = dialogState.value
        if (currentState is AccountDialogState.ShowDeletionPasswordInputDialog) {
            dialogState.update {
                // Rebuilds the whole TextInputState with the same label, so any other state held
                // in it is not carried over.
                currentState.copy(
                    passwordState = TextInputState(
                        value = TextInputValue.StringValue(value),
                        label = R.string.Auth_Label_Password.toTextResource(),
                    )
                )
            }
        }
    }

    fun onScreenShown() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_ACCOUNT))
    }

    fun onBackPressed() {
        // Leaves the account screen through the flow router passed into this ViewModel, not
        // through the top flow router.
        router.exit()
    }
}
