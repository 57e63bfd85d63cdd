/*
 * Hosts the buy flow's confirmation step as a Compose screen and turns its view model's one-off
 * events into scanner launches, snackbars and bottom sheets. onCreate injects the fragment from
 * its Toothpick scope, then builds a ConfirmViewModel with a child scope that binds the calculator
 * id and log tag. The QR scanner launchers are registered when the fragment is constructed, and
 * their results go back into the view model. Back presses and each resume are also passed to the
 * view model. The view model must exist before any scan result, event or back press arrives.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui

import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.compose.feature.exchange.WhatIsExtraId
import com.jalveno.app.ui.feature.buy.confirm.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.buy.confirm.ui.compose.ConfirmRoot
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidget
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams
import com.jalveno.app.widget.buy.progressinfo.BuyProgressStep
import com.jalveno.app.widget.buywalletaddress.ui.compose.DontHaveAWallet
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.valsarex.system.base.RealDestroyFragment
import com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName
import com.jalveno.app.ui.api.buy.base.entity.LogTagName
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.scopeName

import dev.chrisbanes.insetter.applyInsetter

import kotlinx.coroutines.launch

import toothpick.Toothpick

internal class ConfirmFragment : RealDestroyFragment(R.layout.fragment_compose_view), BackButtonListener {

    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    /**
     * Registering in a field initializer satisfies the rule that result launchers are registered
     * before the fragment is created; the lambda reads viewModel only when a result arrives, after
     * onCreate has set it.
     */
    private val addressScanner: ActivityResultLauncher<ScanOptions> = registerScanLauncher {
        viewModel.onAddressChanged(it)
    }
    private val extraIdScanner: ActivityResultLauncher<ScanOptions> = registerScanLauncher {
        viewModel.onExtraIdTextChanged(it)
    }

    /**
     * Built in onCreate because it needs resources; both scanners share it, so both show the same
     * prompt with the beep turned off.
     */
    private lateinit var scanOptions: ScanOptions

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ConfirmViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection runs before super.onCreate, so injected members are filled in by the time the
        // base class's onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scopeName))

        super.onCreate(savedInstanceState)

        // The screen API carries no calculator id: the calculator screen opens this step on its own scope, and
        // both work on the main calculator (the buy flow's default id and log tag).
        val factory = createViewModelFactoryWithInit(scopeName, "tmpViewModelScope", ConfirmViewModel::class.java) {
            bind(String::class.java).withName(BuyCalcIdName::class.java).toInstance("main")
            bind(String::class.java).withName(LogTagName::class.java).toInstance("l_bui")
        }
        // ViewModelProvider uses the factory only when no ConfirmViewModel is stored for this
        // fragment yet, so after a configuration change the existing instance and its original
        // bindings are reused.
        viewModel = ViewModelProvider(this, factory).get(ConfirmViewModel::class.java)

        scanOptions = ScanOptions().apply {
            setPrompt(resources.getString(R.string.scanner_prompt))
            setBeepEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a scanner activity, so one scan round
        // trip reports the screen as shown again.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
        observeUiEvents()
        setupInsets()
    }

    override fun onBackPressed() {
        viewModel.onBack()
    }

    // Passes the scanned contents to onSuccess only when the scanner returned something.
    private fun registerScanLauncher(onSuccess: (String) -> Unit): ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract()) { result ->
            result.contents?.let(onSuccess)
        }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // Collection starts only if the view exists when the coroutine runs; repeatOnLifecycle
            // collects while the view is STARTED, stops on STOP and starts a new collection on the
            // next START.
            view?.let {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.viewEvents.collect { handleViewEvent(it) }
                }
            }
        }
    }

    private fun onDontHaveAWallet() {
        // Offers a wallet download through the view model; the sheet is given a rounded 16dp
        // shape.
        showAsBottomSheet(sheetShape = RoundedCornerShape(16.dp)) {
            ChMainTheme {
                DontHaveAWallet(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = viewModel::onDownloadWallet
                )
            }
        }
    }

    private fun onShowExtraIdRequiredInfo(extraIdName: String) {
        // The sheet's onClose callback is passed to WhatIsExtraId, so the content can dismiss its
        // own sheet.
        showAsBottomSheet { onClose ->
            ChMainTheme {
                WhatIsExtraId(
                    extraIdName,
                    Modifier.fillMaxWidth(),
                    onClose
                )
            }
        }
    }

    private fun showProgressInfoSheet() {
        showAsBottomSheet(sheetShape = RoundedCornerShape(16.dp)) {
            ChMainTheme {
                // The progress widget always shows the WalletAddress step from this screen.
                BuyProgressInfoWidget(BuyProgressInfoWidgetParams(BuyProgressStep.WalletAddress), Modifier.fillMaxWidth())
            }
        }
    }

    private fun handleViewEvent(event: ConfirmViewEvent) {
        when (event) {
            is ConfirmViewEvent.ScanAddress -> {
                addressScanner.launch(scanOptions)
            }

            is ConfirmViewEvent.ScanExtraId -> {
                extraIdScanner.launch(scanOptions)
            }

            is ConfirmViewEvent.HideError -> {
                // Tags are keyed by the tag's class simple name, so a HideError dismisses the
                // snackbar shown by any ShowError whose tag has the same class, even if it is a
                // different instance.
                dismissByTag(event.tag.javaClass.simpleName)
            }

            is ConfirmViewEvent.ShowError -> {
                showUnrecoverableErrorSnackbar(binding.root, event.message, tag = event.tag.javaClass.simpleName)
            }

            is ConfirmViewEvent.ShowDontHaveAWallet -> {
                onDontHaveAWallet()
            }

            is ConfirmViewEvent.ShowProgressInfo -> {
                showProgressInfoSheet()
            }

            is ConfirmViewEvent.ShowCpfValidationError -> {
                // Shown without a tag, so no HideError event can dismiss this snackbar.
                val message = getString(R.string.cpf_validation_error)
                showUnrecoverableErrorSnackbar(binding.root, message)
            }

            is ConfirmViewEvent.ShowBrlaLimitsError -> {
                // Also untagged, like the CPF error above.
                val message = getString(R.string.brla_limits_error)
                showUnrecoverableErrorSnackbar(binding.root, message)
            }
        }
    }

    private fun setupComposeUi() {
        with(binding.composeView) {
            setFragmentContent {
                ChMainTheme {
                    // Only the extra-id info callback crosses into Compose; the screen's other
                    // actions reach the fragment as view model events.
                    ConfirmRoot(
                        onShowExtraIdRequiredInfo = ::onShowExtraIdRequiredInfo
                    )
                }
            }
        }
    }

    private fun setupInsets() {
        binding.root.applyInsetter {
            // System bars and the display cutout pad only the left, top and right edges; the
            // bottom edge is padded by the keyboard rule below.
            type(navigationBars = true, statusBars = true, displayCutout = true) {
                padding(left = true, top = true, right = true)
            }
            // While the keyboard is open, its inset becomes padding, so the content sits above the
            // keyboard.
            type(ime = true) {
                padding()
            }
        }
    }
}
