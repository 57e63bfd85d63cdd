/*
 * Hosts the entry-confirmed screen as Compose content inside a view-based fragment. onCreate
 * injects the fragment from a Toothpick scope named after it and builds the view model through a
 * factory for that same scope. onViewCreated then sets Compose content that renders the view
 * model's state and forwards back presses and button clicks to it. onResume reports the screen as
 * shown. Injection must finish before the view is set up, because the Compose setup reads the
 * injected scope.
 */
package com.jalveno.app.widget.safepal.entryconfirmed.ui

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.widget.safepal.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.widget.safepal.entryconfirmed.ui.compose.SafepalEntryConfirmed
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import toothpick.Scope
import toothpick.Toothpick
import javax.inject.Inject

internal class SafepalEntryConfirmedFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    companion object {
        fun newInstance() = SafepalEntryConfirmedFragment()
    }

    @Inject
    lateinit var scope: Scope

    lateinit var viewModel: SafepalEntryConfirmedViewModel

    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // This local holds only the scope name and shadows the injected `scope` field, which is a
        // Scope object.
        val scope = scopeName()
        // Runs before super.onCreate and before the view exists, so the lateinit `scope` is set by
        // the time setupComposeUi reads it.
        Toothpick.inject(this, Toothpick.openScope(scope))
        super.onCreate(savedInstanceState)
        val mfv = createViewModelFactory(scope, SafepalEntryConfirmedViewModel::class.java)
        // Keyed to this fragment, so the same view model instance survives configuration changes
        // instead of being rebuilt.
        viewModel = ViewModelProvider(this, mfv)[SafepalEntryConfirmedViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so the shown event is logged each time
        // the screen reappears, not only once.
        viewModel.onShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent(scope.name as String) {
            ChTheme {
                composeScreen(this@SafepalEntryConfirmedFragment, isKeyboardOpen = it)
            }
        }
    }

    @Composable
    private fun composeScreen(fragment: SafepalEntryConfirmedFragment, isKeyboardOpen: Boolean) {
        // collectAsState reads the current StateFlow value and triggers recomposition on each new
        // emission.
        val viewState = fragment.toViewState(fragment.viewModel.state.collectAsState())
        // Always enabled, so the system back gesture takes the same path as the on-screen back
        // action.
        BackHandler(true, fragment.viewModel::onBack)
        SafepalEntryConfirmed(
            viewState,
            fragment.viewModel::onBack,
            fragment.viewModel::onExploreAppClick,
            fragment.viewModel::onLearnMoreClick
        )
    }

    private fun toViewState(state: State<SafepalEntryConfirmedViewState>): SafepalEntryConfirmedViewState {
        return state.value
    }
}
