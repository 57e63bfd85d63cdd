/*
 * Shows a held transaction through two ComposeViews: details and floating buttons, each collecting
 * its own flow from HoldViewModel. The view model is built from the Toothpick scope named by
 * scopeName. One-off effects arrive through handleEvent, which starts KYC in the KYC SDK, shows a
 * toast, opens a mailto intent, or shows and hides snackbars. Snackbars are keyed by the class
 * name of each event's tag, so a later HideError with the same kind of tag removes the matching
 * snackbar.
 */
package com.jalveno.app.features.processing.ui.hold

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.resources.asString
import com.jalveno.app.databinding.FragmentProcessingHoldBinding
import com.jalveno.app.features.processing.ui.hold.compose.FloatingButtons
import com.jalveno.app.features.processing.ui.hold.compose.HoldDetails
import com.jalveno.app.sdk.api.kyc.KycFeature
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.Toothpick

/**
 * The transaction is on hold: its details, the verification (KYC) buttons, and the e-mail to the
 * security team. The verification itself runs in the KYC SDK, started from here.
 */
class HoldFragment : RealDestroyFragment(R.layout.fragment_processing_hold) {

    private val binding by viewBinding(FragmentProcessingHoldBinding::bind)

    lateinit var scope: Scope
    lateinit var kycFeature: KycFeature

    internal lateinit var viewModel: HoldViewModel

    /**
     * This is launched from onViewCreated, so the view check passes there, and collection then
     * follows the view's STARTED state.
     */
    private fun observeUiEvents() {
        lifecycleScope.launch {
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.effects.collect { event ->
                        handleEvent(event)
                    }
                }
            }
        }
    }

    private fun handleEvent(event: HoldEvent) {
        // The when maps each effect to an Android action. The snackbar cases derive their tag from
        // event.tag's class name, which lets HideError dismiss them by that same name.
        when (event) {
            HoldEvent.LaunchKyc -> kycFeature.start(requireActivity())
            HoldEvent.TransactionCopied -> {
                // The toast text is the two strings joined by a space.
                val transactionId: String = getString(R.string.Processing_TransactionId)
                val copied: String = getString(R.string.Copied)
                Toast.makeText(context, "$transactionId $copied", Toast.LENGTH_SHORT).show()
            }
            is HoldEvent.WriteEmail -> startActivity(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${event.address}"))
                    .putExtra(Intent.EXTRA_SUBJECT, event.subject)
            )
            is HoldEvent.ShowSuccessMessage ->
                showActionSnackbar(binding.root, requireContext().asString(event.message))
            is HoldEvent.ShowRecoverableError -> showRetrySnackbar(
                binding.root, requireContext().asString(event.message), event.onRetry, tag = event.tag.javaClass.simpleName,
            )
            is HoldEvent.ShowUnrecoverableError -> showUnrecoverableErrorSnackbar(
                binding.root, requireContext().asString(event.message), tag = event.tag.javaClass.simpleName,
            )
            is HoldEvent.HideError -> dismissByTag(event.tag.javaClass.simpleName)
        }
    }

    private fun setupComposeUi() {
        with(binding) {
            detailsComposeView.setFragmentContent {
                val state by viewModel.uiState.collectAsState()

                ChMainTheme {
                    // NotSupported draws nothing in the details area.
                    when (val currentState = state) {
                        is HoldViewState.Data -> {
                            HoldDetails(
                                data = currentState,
                                onTransactionIdClick = viewModel::onCopyTransactionId,
                                onSeeHashClick = viewModel::onTransactionLinkClick,
                                onKycClick = viewModel::openKycGuide,
                                onEmailClick = viewModel::onContactSecurity,
                            )
                        }

                        is HoldViewState.NotSupported -> Unit
                    }
                }
            }
            // The buttons recompose only from floatingButtonsState. Retry resets KYC, and the main
            // click starts verification.
            floatingButtonsComposeView.setFragmentContent {
                val buttonsState by viewModel.floatingButtonsState.collectAsState()

                ChMainTheme {
                    FloatingButtons(
                        state = buttonsState,
                        onRetry = viewModel::resetKyc,
                        onClick = viewModel::onVerifyClick,
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName: String = scopeName()
        // Injection happens before super.onCreate, and the factory below uses the same scope name,
        // as in the base fragment.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactory(scopeName, HoldViewModel::class.java)
        viewModel =
            ViewModelProvider(this, factory).get(HoldViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the KYC flow or the mail app counts as another
        // showing.
        viewModel.trackScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Compose content is set up first, then the event collection starts, both once per
        // created view.
        setupComposeUi()
        observeUiEvents()
    }
}
