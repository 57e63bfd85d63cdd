/*
 * Hosts the already-registered referral promo screen in a ComposeView. onCreate injects the
 * fragment from the Toothpick scope named after it, then builds the view model from the same scope
 * name. onViewCreated sets Compose content that collects the view model's state and sends close,
 * back, join and learn-more actions to it. This order matters, because setupComposeUi reads both
 * the injected scope and the view model.
 */
package com.jalveno.app.ui.feature.referralprogram.alreadyregistered.ui

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.referralprogram.R
import com.jalveno.app.ui.feature.referralprogram.alreadyregistered.ui.compose.AlreadyRegistered
import com.jalveno.app.databinding.FragmentComposeBinding
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class AlreadyRegisteredFragment : RealDestroyFragment(R.layout.fragment_compose) {

    companion object {
        fun createFragment() = AlreadyRegisteredFragment()
    }

    /**
     * Set by Toothpick.inject in onCreate. Its name is handed to the Compose content.
     */
    @Inject
    lateinit var scope: Scope

    lateinit var viewModel: AlreadyRegisteredViewModel

    private val binding by viewBinding(FragmentComposeBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // inject this fragment from the scope opened under its scope name
        Toothpick.inject(this, Toothpick.openScope(scopeName))

        // Injection runs first, so the scope field is already set once creation continues.
        super.onCreate(savedInstanceState)

        val viewModelFactory = createViewModelFactory(
            scopeName,
            AlreadyRegisteredViewModel::class.java
        )

        // This instance is scoped to the fragment. The factory builds a new view model only when
        // the fragment has none stored, so an existing one survives a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)[AlreadyRegisteredViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComposeUi()
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent(scope.name as String) {
            ChTheme { _ ->
                val viewState by viewModel.viewState.collectAsState()

                // Always enabled, so system back closes the screen the same way as the back
                // button.
                BackHandler(enabled = true, onBack = viewModel::onClose)

                AlreadyRegistered(
                    state = viewState,
                    onBackClick = viewModel::onClose,
                    onPrimaryClick = viewModel::onPrimaryButtonClick,
                    onSecondaryClick = viewModel::onLearnMoreClick
                )
            }
        }
    }
}
