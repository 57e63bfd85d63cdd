/*
 * Shows the account settings screen and walks the user through its logout and account-deletion
 * dialogs. The fragment opens a Toothpick scope, gets an AccountViewModel from it and hosts
 * Compose content in a ComposeView. The content renders one dialog chosen by the view model's
 * dialog state, and then the main screen from its view state. Button callbacks go back to view
 * model methods, which move the dialog state forward. One-off error events are collected
 * separately and shown as retry snackbars. DeletionPasswordInputDialog draws the password step of
 * deletion and enables its confirm button only once a password has been typed.
 */
package com.jalveno.app.features.settings.ui.account

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialogContent
import com.jalveno.app.compose.ui_kit.dialogs.IconTitleAlertDialog
import com.jalveno.app.compose.ui_kit.dialogs.LoadingDialog
import com.jalveno.app.compose.ui_kit.inputs.PasswordInput
import com.jalveno.app.databinding.FragmentAccountBinding
import com.jalveno.app.features.settings.ui.account.compose.AccountRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.withDefaults
import toothpick.Scope
import toothpick.Toothpick

/**
 * Passes the layout to the superclass constructor, so the view comes from fragment_account and the
 * binding's root must contain composeView.
 */
class AccountFragment : RealDestroyFragment(R.layout.fragment_account) {

    /**
     * The Toothpick scope this fragment was injected from. Its name later keys the Compose
     * content, so it must be set before onViewCreated.
     */
    @Inject
    lateinit var scope: Scope

    /**
     * The binding is bound lazily from the fragment's view. It is read only while a view exists:
     * in setupComposeUi and as the snackbar anchor.
     */
    private val binding by viewBinding(FragmentAccountBinding::bind)

    private lateinit var viewModel: AccountViewModel

    /**
     * Injection comes before super.onCreate and before the view model is built, so the scope field
     * is filled first. The same scope name is given to the view model factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val name = scopeName()
        Toothpick.inject(this, Toothpick.openScope(name))
        super.onCreate(savedInstanceState)

        val factory = createViewModelFactory(name, AccountViewModel::class.java)
        // ViewModelProvider keeps the view model across configuration changes. A recreated
        // fragment gets the same instance back instead of a new one.
        viewModel = ViewModelProvider(this, factory).get(AccountViewModel::class.java)
    }

    /**
     * Runs on every resume, including returns from the background, so onScreenShown can fire more
     * than once per fragment instance.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
        observeUiEvents()
    }

    private fun onChangeEmail() {
         viewModel.onNoOp()
    }

    private fun onChangePassword() {
         viewModel.onChangePassword()
    }

    private fun onDeleteAccount() {
         viewModel.showDeletionDialog()
    }

    private fun onLogOutPressed() {
         viewModel.showLogoutDialog()
    }

    private fun setupComposeUi() {
        // Toothpick scope names are typed Any, so the name is cast to String. A scope opened under
        // a non-String name would throw ClassCastException here.
        binding.composeView.setFragmentContent(scope.name as String) {
            val dialogState =
                viewModel.dialogStateFlow.collectAsState().value

            ChMainTheme { isDarkTheme ->
                when (dialogState) {
                    is AccountDialogState.None -> {
                        // Do nothing
                    }

                    is AccountDialogState.ShowDeletionDialog -> {
                        AlertDialog(
                            title = stringResource(R.string.Account_Deletion_Title),
                            message = stringResource(R.string.Account_Deletion_Body),
                            primaryText = stringResource(R.string.Account_Deletion_Confirm),
                            secondaryText = stringResource(R.string.Account_Deletion_Cancel),
                            onPrimaryClick = viewModel::showDeletionPasswordDialog,
                            onSecondaryClick = viewModel::dismissDialog
                        )
                    }

                    is AccountDialogState.ShowDeletionPasswordInputDialog -> {
                        // The password dialog reports each edit through onPasswordInputChanged.
                        // Its primary button calls onConfirmDeletion, and its secondary button
                        // calls dismissPasswordDialog.
                        DeletionPasswordInputDialog(
                            dialog = dialogState,
                            onSuccess = viewModel::onPasswordInputChanged,
                            onDismiss = viewModel::onConfirmDeletion,
                            onCancel = viewModel::dismissPasswordDialog
                        )
                    }

                    is AccountDialogState.ShowDeletionSuccessDialog -> {
                        // The success dialog cannot be cancelled and has no negative button, so
                        // the only way out is resetToWelcome.
                        IconTitleAlertDialog(
                            icon = R.drawable.ic_check_approve_40px,
                            title = stringResource(R.string.Account_Deleted_Title),
                            text = stringResource(
                                R.string.Account_Deleted_Body,
                                "ExampleSwap"
                            ),
                            positiveText = stringResource(R.string.Account_Deleted_Confirm),
                            negativeText = null,
                            cancelable = false,
                            onPositiveClick = viewModel::resetToWelcome,
                            onNegativeClick = {}
                        )
                    }

                    is AccountDialogState.ShowLogoutProgressDialog,
                    is AccountDialogState.ShowDeletionProgressDialog -> {
                        // Logout progress and deletion progress share one loading dialog. Its
                        // dismiss callback does nothing, so the dialog stays until the state
                        // changes.
                        LoadingDialog(
                            false,
                            onDismiss = {}
                        )
                    }

                    is AccountDialogState.ShowLogoutDialog -> {
                        AlertDialog(
                            title = stringResource(R.string.Account_Logout_Title),
                            message = stringResource(R.string.Account_Logout_Body),
                            primaryText = stringResource(R.string.Account_Logout_Confirm),
                            secondaryText = stringResource(R.string.Account_Logout_Cancel),
                            onPrimaryClick = viewModel::onConfirmLogout,
                            onSecondaryClick = viewModel::dismissDialog
                        )
                    }
                }

                // The main screen is composed after the dialog in every state, so it stays visible
                // under whichever dialog is shown.
                val viewState = viewModel.viewStateFlow.collectAsState().value

                AccountRoot(
                    viewState = viewState,
                    onBackClick = viewModel::onBackPressed,
                    onLogoutClick = ::onLogOutPressed,
                    onProfileClick = ::onChangeEmail,
                    onPasswordClick = ::onChangePassword,
                    onDeleteClick = ::onDeleteAccount,
                )
            }
        }
    }

    /**
     * Called from onViewCreated, so a view normally exists when the check runs. If there is no
     * view, nothing is collected.
     */
    private fun observeUiEvents() {
        lifecycleScope.launch {
            if (view != null) {
                // Collection runs only while the view is at least STARTED. It is cancelled on stop
                // and restarted on start, so events are not shown into a stopped view.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { event ->
                        when (event) {
                            is AccountEvent.Error -> {
                                showRetrySnackbar(
                                    anchor = binding.root,
                                    text = event.errorText.getString(requireContext()),
                                    onRetry = event.onRetry
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun DeletionPasswordInputDialog(
    dialog: AccountDialogState.ShowDeletionPasswordInputDialog,
    onSuccess: (password: String) -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Blank input disables confirmation. For example, "   " gives DISABLED and "abc" gives IDLE.
    // The value is recomputed on each recomposition driven by passwordState.
    val buttonState = if (dialog.passwordState.value.stringValue.isNotBlank()) ButtonState.IDLE else ButtonState.DISABLED
    AlertDialogContent(
        title = {},
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.PasswordConfirmation_Title),
                    style = AppTheme.typography.title.withDefaults(),
                    color = colorResource(id = R.color.black_900),
                )
                sizedSpacer(height = 16.dp)
                // Hides the keyboard and clears focus when the input's IME action fires
                val keyboardHideAction: KeyboardActionScope.() -> Unit = remember(keyboardController, focusManager) {
                    {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        // The explicit Unit makes the lambda's last expression match the declared
                        // Unit return type.
                        Unit
                    }
                }

                // Each keystroke is passed straight to onSuccess. The button state above is
                // derived from passwordState, not from a local copy.
                PasswordInput(
                    dialog.passwordState,
                    modifier = Modifier.padding(bottom = 16.dp),
                    imeAction = ImeAction.Done,
                    keyboardActions = KeyboardActions(
                        onDone = keyboardHideAction,
                    ),
                    onValueChange = onSuccess,
                )
            }
        },
        primaryButtonState = buttonState,
        primaryText = stringResource(id = R.string.Account_Deletion_Confirm),
        secondaryText = stringResource(id = R.string.Account_Logout_Cancel),
        onPrimaryClick = onDismiss,
        onSecondaryClick = onCancel,
    )
}
