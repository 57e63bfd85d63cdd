/*
 * Shows a login panel whose content depends on the view model's current view state. Signed-in
 * users get a logout button; every other state shows the email and password form, and an error
 * state adds a message under it. The form reads field values from the view model and writes each
 * edit back to it. While a login is in progress, the fields are disabled and the login button
 * becomes a cancel button.
 */
package com.jalveno.app.ui.feature.login.ui.loginbox

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.valsarex.system.mvvm.createViewModelFactory

/**
 * The default view model comes from createViewModelFactory with the given scope string and
 * LoginBoxViewModel, so callers normally pass neither argument.
 */
@Composable
fun LoginBoxRoot(
    scope: String = "ENV_SCOPE",
    viewModel: LoginBoxViewModelI =
        viewModel<LoginBoxViewModelI>(
            factory = createViewModelFactory(scope, LoginBoxViewModel::class.java)
        )
) {

    Column(modifier = Modifier.padding(bottom = 24.dp)) {
        // Reading viewState inside composition makes this block recompose whenever the view model
        // replaces its state.
        when (val state = viewModel.viewState) {
            is LoginBoxViewState.NotLogined -> NotLogin(viewModel, isLoading = false)
            is LoginBoxViewState.LoginSuccess -> LoginSuccess(viewModel)
            is LoginBoxViewState.LoginProgress -> NotLogin(viewModel, isLoading = true)
            is LoginBoxViewState.LoginError -> {
                NotLogin(viewModel, isLoading = false)
                Text(text = state.error, modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp))
            }
        }
    }
}

@Composable
fun LoginSuccess(viewModel: LoginBoxViewModelI) {
    // This button is the only control shown once logged in, and it asks the view model to log out.
    PrimaryButtonL(
        text = "Logout",
        onClick = { viewModel.logout() },
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
    )
}

@Composable
fun NotLogin(viewModel: LoginBoxViewModelI, isLoading: Boolean) {

    // The fields and the button share one modifier, so they all get the same side padding and full
    // width.
    val mod = Modifier
        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        .fillMaxWidth()

    // The field shows only what the view model holds, so onValueChange must pass each edit back or
    // typing would have no visible effect.
    OutlinedTextField(
        value = viewModel.login,
        onValueChange = { viewModel.setLogin(it) },
        label = { Text("Email") },
        enabled = !isLoading,
        modifier = mod,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
    )
    OutlinedTextField(
        value = viewModel.password,
        onValueChange = { viewModel.setPassword(it) },
        label = { Text("Password") },
        enabled = !isLoading,
        modifier = mod,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        visualTransformation = PasswordVisualTransformation()
    )
    // During loading, the button keeps the same place and style but calls cancelLogin instead of
    // login.
    if (isLoading) {
        PrimaryButtonL(
            text = "Cancel (progress...)",
            state = ButtonState.IDLE,
            onClick = { viewModel.cancelLogin() },
            modifier = mod
        )
    } else {
        PrimaryButtonL(
            text = "Login",
            state = ButtonState.IDLE,
            onClick = { viewModel.login() },
            modifier = mod
        )
    }

}
