/*
 * Hosts the explore main screen as Compose content inside a view-bound ComposeView. onCreate opens
 * a Toothpick scope named by scopeName(), injects it, and builds ExploreMainViewModel from a
 * factory on that same scope. Resume and pause are forwarded to the view model, which the UI reads
 * through its viewState and its callbacks. One-off events from viewModel.events become snackbars
 * while the view is at least STARTED. viewModel must be assigned in onCreate before onViewCreated
 * reads it.
 */
package com.jalveno.app.ui.feature.explore.main.ui

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.ui.feature.explore.main.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.explore.main.ui.compose.ExploreMainRoot
import com.jalveno.app.ui.feature.explore.main.utils.isEnabled
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

public class ExploreMainFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    //region - Properties -
    @Inject
    public lateinit var scope: Scope

    /**
     * Bound to the fragment's view, so it may only be read between onViewCreated and view
     * destruction; handleViewEvent uses binding.root as the snackbar anchor.
     */
    private val binding: FragmentComposeViewBinding by viewBinding(FragmentComposeViewBinding::bind)

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: ExploreMainViewModel
    //endregion

    //region - Other -
    override fun onCreate(savedInstanceState: Bundle?) {
        // The same name opens the injection scope and keys the view model factory, so both resolve
        // from one Toothpick scope.
        val scopeName = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scopeName))

        super.onCreate(savedInstanceState)

        // ViewModelProvider returns the instance held in this fragment's ViewModelStore, so it
        // survives configuration changes rather than being rebuilt each onCreate.
        viewModel = ViewModelProvider(
            owner = this,
            factory = createViewModelFactory(scopeName, ExploreMainViewModel::class.java),
        ).get(ExploreMainViewModel::class.java)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    /**
     * onScreenShown runs on every resume, not only the first, so it fires again after each return
     * from pause.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The UI is set before event collection starts, so binding is already bound when the first
        // snackbar is shown.
        setupComposeUi()
        observeUiEvents()

        viewModel.onPause()
    }

    private fun setupComposeUi() {
        // Coin clicks are ignored when the flag is on
        val onClickCoin: (String) -> Unit = if (isEnabled()) { { _: String -> } } else { viewModel::onCoinClick }
        binding.composeView.setFragmentContent(scope.name as String) {
            ChTheme { _ ->
                BackHandler(enabled = true, onBack = viewModel::onBackClick)
                // collectAsState with no initial value reads the StateFlow's current value and
                // recomposes on each later emission.
                val viewState by viewModel.viewState.collectAsState()

                // Arguments are positional and must follow the parameter order of ExploreMainRoot.
                // Swapping two callbacks of the same type still compiles.
                ExploreMainRoot(
                    viewState,
                    viewModel::onWatchlistWidgetStateChange,
                    viewModel::onQuestionnaireWidgetErrorEvent,
                    viewModel::onPositiveRateClick,
                    viewModel::onNegativeRateClick,
                    onClickCoin,
                    viewModel::onSectionClick,
                    viewModel::onRefresh,
                    viewModel::onRetry,
                    viewModel::onPeriodClick,
                    viewModel::onScrolledToTop,
                    viewModel::onFirstBannerCloseClick,
                    viewModel::onReferAFriendClick,
                    viewModel::onFirstBannerCloseClick,
                    viewModel::onAlertsClick,
                    viewModel::onXmasBannerClick,
                    viewModel::onFirstBannerCloseClick,
                )
            }
        }
    }

    private fun observeUiEvents() {
        // The coroutine lives in the fragment's lifecycleScope, but collection is tied to the view
        // lifecycle below, so it stops when the view is destroyed.
        lifecycleScope.launch {
            // viewLifecycleOwner throws when there is no view, so the check guards that access.
            if (view != null) {
                // Collection runs only while the view is STARTED; it is cancelled on stop and
                // restarted on the next start.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { handleViewEvent(it) }
                }
            }
        }
    }

    private fun handleViewEvent(event: ExploreMainViewEvent) {
        // Message and tag are resolved only when shown. requireContext is reached only
        // while the view is started. HideError dismisses the snackbar whose tag matches one passed
        // to showRetrySnackbar or showErrorSnackbar.
        when (event) {
            is ExploreMainViewEvent.ShowSuccessMessage -> showActionSnackbar(
                anchor = binding.root,
                text = event.message.getText(requireContext()),
                iconId = event.iconId,
                iconColorId = event.iconColorId,
            )

            is ExploreMainViewEvent.HideError -> dismissByTag(event.tag.tagName)

            is ExploreMainViewEvent.ShowRecoverableError -> showRetrySnackbar(
                anchor = binding.root,
                text = event.message.getText(requireContext()),
                tag = event.tag.tagName,
                onRetry = event.onRetry,
            )

            is ExploreMainViewEvent.ShowUnrecoverableError -> showUnrecoverableErrorSnackbar(
                anchor = binding.root,
                text = event.message.getText(requireContext()),
                tag = event.tag.tagName,
            )
        }
    }
    //endregion
}
