/*
 * Connects the welcome bonus layout to a view model. By default it builds that model from the
 * current DI scope, or uses a no-op stub in previews. Each tap is wrapped so that the model claims
 * the bonus before the caller's onClick runs.
 */
package com.jalveno.app.widget.welcomebonus.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.welcomebonus.ui.UserWelcomeBonusViewModel
import com.jalveno.app.widget.welcomebonus.ui.UserWelcomeBonusViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import toothpick.config.Module

@Composable
fun UserWelcomeBonusRoot(
    modifier: Modifier = Modifier,
    model: UserWelcomeBonusViewModel = run {
        val mock: @Composable () -> UserWelcomeBonusViewModel = { mockViewModel() }
        // The empty init block is remembered, so the same lambda instance is passed on every
        // recomposition.
        val init: Module.() -> Unit = remember { {} }
        val diScope = envScopeLocal.current
        // Previews get a stub, otherwise the model is built in the current DI scope
        if (LocalInspectionMode.current) {
            mock()
        } else {
            val factory = createViewModelFactoryWithInit(
                diScope,
                "tmpViewModelScope",
                UserWelcomeBonusViewModelImpl::class.java,
                init,
            )
            // viewModel reuses an existing model for the same owner, so the factory is used only
            // when none exists yet.
            viewModel<UserWelcomeBonusViewModel>(factory = factory)
        }
    },
    onClick: () -> Unit
) {
    // Keyed on model and onClick, so the wrapper is rebuilt only when either one changes.
    val onClickInternal = remember(model, onClick) {
        {
            model.claimBonus()
            onClick()
        }
    }

    UserWelcomeBonus(
        modifier = modifier,
        onClick = onClickInternal,
    )
}

@Composable
private fun mockViewModel() = object : UserWelcomeBonusViewModel() {
    override fun claimBonus() {
        // No op
    }
}
