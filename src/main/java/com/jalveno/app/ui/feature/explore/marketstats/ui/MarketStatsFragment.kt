/*
 * Hosts the market statistics screen for one coin. onCreate reads the ticker that newInstance
 * stored in the arguments. It then gets the view model through a factory whose init block binds
 * that ticker as a PrimitiveWrapper, the type MarketStatsViewModel__Factory looks up.
 * onViewCreated sets the Compose content under this fragment's scope name and collects the view
 * model's events. Each event becomes a retry snackbar, an error snackbar or a dismissal, matched
 * by tag. The lateinit view model is ready by then because onCreate runs before onViewCreated.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.explore.marketstats.R
import com.jalveno.app.utils.withArguments
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.PrimitiveWrapper
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch

/**
 * Market statistics of the coin whose ticker it is given (newInstance). The view model is made here with the
 * ticker bound, so MarketStatsRoot finds it in this fragment's store.
 */
class MarketStatsFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    private lateinit var viewModel: MarketStatsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments, and a bundle without ArgTicker
        // fails here with "ticker needed".
        val ticker = requireArguments().getString(ArgTicker) ?: error("ticker needed")
        val factory = createViewModelFactoryWithInit(scopeName(), "tmpViewModelScope", MarketStatsViewModel::class.java) {
            bind(PrimitiveWrapper::class.java).toInstance(PrimitiveWrapper(ticker))
        }
        // With this fragment as owner, the provider hands back the view model already in its
        // store, so the factory runs only on first creation.
        viewModel = ViewModelProvider(this, factory)[MarketStatsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setFragmentContent(scopeName(), themeComposable)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so
            // snackbars are only touched while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewEvents.collect { it.render() }
            }
        }
    }

    /**
     * The event's tag, as a string, names the snackbar, so a later HideError with the same tag
     * reaches it through dismissByTag.
     */
    private fun MarketStatsViewEvent.render() {
        when (this) {
            is MarketStatsViewEvent.ShowRecoverableError ->
                showRetrySnackbar(binding.root, message.getText(requireContext()), onRetry, tag = tag.toString())
            is MarketStatsViewEvent.ShowUnrecoverableError ->
                showUnrecoverableErrorSnackbar(binding.root, message.getText(requireContext()), tag = tag.toString())
            is MarketStatsViewEvent.HideError -> dismissByTag(tag.toString())
        }
    }

    companion object {
        /**
         * The one key both newInstance and onCreate use for the ticker.
         */
        private const val ArgTicker = "ARG_TICKER"

        fun newInstance(ticker: String): MarketStatsFragment =
            MarketStatsFragment().withArguments(ArgTicker to ticker)
    }
}
