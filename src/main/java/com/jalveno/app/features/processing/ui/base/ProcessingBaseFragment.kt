/*
 * Hosts one transaction's processing screen inside a Toothpick scope named by scopeName, and
 * builds its view model from that same scope. The toolbar is Compose and collects viewState
 * itself. Everything else goes through render, which a view-lifecycle collector calls: it sets the
 * refresh spinner, shows or hides a tagged retry snackbar, and swaps in the child status fragment.
 * The navigation icon resource comes from the arguments written by newInstance.
 */
package com.jalveno.app.features.processing.ui.base

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.topnav.Custom
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.databinding.FragmentProcessingBaseBinding
import com.jalveno.app.features.processing.ui.exchange.ExchangeFragment
import com.jalveno.app.features.processing.ui.expired.ExpiredFragment
import com.jalveno.app.features.processing.ui.failed.FailedFragment
import com.jalveno.app.features.processing.ui.finished.FinishedFragment
import com.jalveno.app.features.processing.ui.hold.HoldFragment
import com.jalveno.app.features.processing.ui.instruction.InstructionFragment
import com.jalveno.app.features.processing.ui.refunded.RefundedFragment
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick

/**
 * The processing screen of one transaction: a top bar, pull to refresh, and the status screen that
 * the view model picks, shown in the container and swapped when the status changes.
 */
class ProcessingBaseFragment : RealDestroyFragment(R.layout.fragment_processing_base) {

    /**
     * Bound to the fragment's view, so it may be used only between onViewCreated and the view's
     * destruction.
     */
    private val binding by viewBinding(FragmentProcessingBaseBinding::bind)

    /**
     * Assigned in onCreate; reading it earlier throws, because it is lateinit.
     */
    lateinit var viewModel: ProcessingBaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection into the opened scope happens before super.onCreate, and the factory below
        // uses the same scope name, so the view model is built from that scope's bindings.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, createViewModelFactory(scopeName, ProcessingBaseViewModel::class.java))
            .get(ProcessingBaseViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws if the fragment was created without arguments, which is why newInstance is
        // the way to build it.
        val navigationIcon = requireArguments().getInt(ARG_TOOLBAR_NAVIGATION_ICON)
        binding.toolbar.setFragmentContent {
            // The toolbar collects the flow on its own, so the title updates through recomposition
            // rather than through render.
            val state by viewModel.viewState.collectAsState()
            ChMainTheme {
                TopNav(
                    navigationIcon = { Custom(navigationIcon, onClick = viewModel::onBackClick) },
                    middleContent = state.title?.let { MiddleContent.Title(it.spannableString) },
                )
            }
        }
        // A pull calls forceRefresh through the view model.
        binding.refreshLayout.setOnRefreshListener { viewModel.onRefresh() }
        // Collection runs only while the view is at least STARTED and restarts on each start. The
        // StateFlow hands over its current value at once, so render always catches up with the
        // latest state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect(::render)
            }
        }
    }

    private fun render(state: ProcessingBaseViewState) {
        // The spinner shows only while a status screen is already there. For example,
        // NoneAndLoading maps to None, so the first load shows no spinner.
        binding.refreshLayout.isRefreshing = state.isLoading && state.processingScreen != ProcessingScreen.None
        val error = state.errorMessage
        // The fixed tag lets the first error-free render dismiss exactly this snackbar.
        if (error == null) {
            dismissByTag(ERROR_TAG)
        } else {
            showRetrySnackbar(binding.root, requireContext().asString(error), viewModel::onRetry, tag = ERROR_TAG)
        }
        // Runs on every render; showScreen itself skips when nothing needs replacing.
        showScreen(state.processingScreen)
    }

    /**
     * Replaces the status screen only when the status moved to another screen, so a refresh of the
     * same status keeps the screen (and its state).
     */
    private fun showScreen(screen: ProcessingScreen) {
        // The tag is derived from the screen's class name, so a fragment already added for the
        // same screen is found by that tag.
        val tag = screen.javaClass.simpleName
        // None leaves whatever is shown in place, and a found tag means the status screen is
        // unchanged.
        if (screen == ProcessingScreen.None || childFragmentManager.findFragmentByTag(tag) != null) return
        val fragment: Fragment = when (screen) {
            ProcessingScreen.Instruction -> InstructionFragment()
            ProcessingScreen.Exchange -> ExchangeFragment()
            ProcessingScreen.Finished -> FinishedFragment()
            ProcessingScreen.OnHold -> HoldFragment()
            ProcessingScreen.Refunded -> RefundedFragment()
            ProcessingScreen.Expired -> ExpiredFragment()
            ProcessingScreen.Failed -> FailedFragment()
            // This branch is never reached, because None returned above; it exists only to keep
            // the when exhaustive.
            ProcessingScreen.None -> return
        }
        // commitNow runs the replacement synchronously, so the next render's findFragmentByTag
        // already sees the new fragment. With an asynchronous commit, a quick second render could
        // add the same screen again.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commitNow()
    }

    companion object {
        private const val ARG_TOOLBAR_NAVIGATION_ICON = "ARG_TOOLBAR_NAVIGATION_ICON"
        private const val ERROR_TAG = "ProcessingBase"

        /**
         * Stores the icon resource id in the arguments, where onViewCreated reads it back.
         */
        fun newInstance(toolBarNavigationIcon: Int): ProcessingBaseFragment =
            ProcessingBaseFragment().apply { withArguments(ARG_TOOLBAR_NAVIGATION_ICON to toolBarNavigationIcon) }
    }
}
