/*
 * Renders the auth welcome widget by reading the view model's current mode and showing the
 * unauthorized prompt, an email-account card or a social-account card. By default the model comes
 * from provideViewModel. Callers pass in the click handlers: the primary one is wired only to the
 * unauthorized prompt, and the secondary one to both authorized cards.
 */
package com.jalveno.app.widget.auth.welcome.ui.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.compose.feature.auth.AuthWelcomeUnauthorized
import com.jalveno.app.widget.auth.welcome.R
import com.jalveno.app.widget.auth.welcome.domain.entity.Mode
import com.jalveno.app.widget.auth.welcome.domain.entity.SocialNetwork
import com.jalveno.app.widget.auth.welcome.ui.AuthWelcomeWidgetViewModelImpl
import com.jalveno.app.widget.auth.welcome.ui.AuthWidgetViewModel
import com.jalveno.app.widget.auth.welcome.ui.ViewState
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun WelcomeWidgetRoot(
    modifier: Modifier = Modifier,
    model: AuthWidgetViewModel = provideViewModel(),
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // animateContentSize animates the box's size whenever the content shown for a new mode
    // measures differently.
    Box(modifier = modifier.animateContentSize()) {
        // Binding mode smart-casts it, so each branch can read its own subtype's fields such as
        // isLoading and showVipStatusLabel.
        when (val mode = model.viewState.mode) {
            is Mode.Unauthorized -> {
                AuthWelcomeUnauthorized(onClick = onPrimaryClick)
            }

            is Mode.AuthorizedWithEmail -> {
                ShowAuthorizedWithEmail(
                    isLoading = mode.isLoading,
                    text = mode.text,
                    showVipStatusLabel = mode.showVipStatusLabel,
                    onClick = onSecondaryClick,
                )
            }

            is Mode.AuthorizedWithSocial -> {
                // The network decides which icon drawable is used, and the other fields pass
                // through to the shared social card unchanged.
                when (mode.socialNetwork) {
                    SocialNetwork.Google -> {
                        ShowAuthorizedWithSocial(
                            iconRes = R.drawable.ic_google,
                            isLoading = mode.isLoading,
                            title = mode.title,
                            subtitle = mode.subtitle,
                            showVipStatusLabel = mode.showVipStatusLabel,
                            onClick = onSecondaryClick,
                        )
                    }
                }
            }
        }
    }
}

// In previews a mock model is used instead of the scoped view model.
@Composable
private fun provideViewModel(): AuthWidgetViewModel {
    if (LocalInspectionMode.current) {
        return mockViewModel()
    }
    // The scope name from the composition local feeds the factory, which builds
    // AuthWelcomeWidgetViewModelImpl for that scope.
    val scopeName = envScopeLocal.current
    // viewModel ties the instance to the current ViewModelStoreOwner, so recomposition reuses the
    // same model instead of creating a new one.
    return viewModel(
        modelClass = AuthWidgetViewModel::class,
        factory = createViewModelFactory(scopeName, AuthWelcomeWidgetViewModelImpl::class.java)
    )
}

/**
 * The getter builds a fresh Unauthorized state on every read, so previews always show the
 * unauthorized prompt.
 */
@Composable
private fun mockViewModel() = object : AuthWidgetViewModel() {
    override val viewState: ViewState get() = ViewState(
        mode = Mode.Unauthorized
    )
}
