/*
 * Hosts a Compose screen for entering a new address and wires text edits, QR scans and dialog
 * actions into CreateAddressViewModel. onCreate opens a Toothpick scope, injects the fragment,
 * obtains the view model and builds the scan options. onViewCreated then sets the Compose content,
 * which collects isSaving and viewState and recomposes on each emission. Typed text and scan
 * results call the same view model setters, so both take one path. While isSaving is true, a
 * leave-confirmation dialog is composed together with the form.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.create

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.view.TextWatcherAdapter
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.features.settings.ui.myaddresses.upsert.UpsertAddressViewState
import com.jalveno.app.features.settings.ui.myaddresses.upsert.compose.UpsertAddressRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import by.kirich1409.viewbindingdelegate.viewBinding
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import toothpick.Toothpick

class CreateAddressFragment : RealDestroyFragment(R.layout.fragment_compose) {

    /**
     * Assigned in onCreate. The watchers, scan callbacks and composables all read it, so none of
     * them may run before onCreate.
     */
    lateinit var viewModel: CreateAddressViewModel

    private lateinit var diScopeName: String

    /**
     * Built in onCreate because the prompt needs resources. Both scan launchers reuse this one
     * instance.
     */
    private lateinit var qrScannerOptions: ScanOptions

    private val binding by viewBinding(FragmentComposeBinding::bind)

    /**
     * The Activity Result API requires registration before the fragment reaches CREATED, which is
     * why these are property initializers rather than being set up in onViewCreated.
     */
    private val addressScanLauncher = registerScanLauncher { onAddressScanResult(it) }
    private val extraIdScanLauncher = registerScanLauncher { onExtraIdScanResult(it) }

    /**
     * Each watcher forwards the whole current text on every change, not just the edited range, so
     * the view model always receives the complete field value.
     */
    private val labelTextChangedListener = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.onLabelChanged(s.toString())
        }
    }

    private val addressTextChangedListener = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.onAddressChanged(s.toString())
        }
    }

    private val extraIdTextChangedListener = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.onExtraIdChanged(s.toString())
        }
    }

    private fun onAddressScanResult(text: String) {
        viewModel.onAddressChanged(text)
    }

    private fun onExtraIdScanResult(text: String) {
        viewModel.onExtraIdChanged(text)
    }

    /**
     * Wraps one ScanContract registration and routes its result through dispatchScanResult to the
     * given field setter.
     */
    private fun registerScanLauncher(onSuccess: (String) -> Unit): ActivityResultLauncher<ScanOptions> {
        return registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
            dispatchScanResult(onSuccess, result)
        }
    }

    // Only scans that produced text are forwarded.
    private fun dispatchScanResult(
        onResult: (String) -> Unit,
        result: ScanIntentResult
    ) {
        // ScanIntentResult.contents is null when the scan is cancelled, so a cancelled scan leaves
        // the field unchanged.
        result.contents?.let(onResult)
    }

    private fun setupComposeUi() {
        // Runs from onViewCreated, after the view exists, so the view binding can resolve
        // composeView here.
        binding.composeView.setFragmentContent(diScopeName) {
            composeContent()
        }
    }

    @Composable
    private fun composeContent() {
        // Both flows are collected in composition; any change to either one recomposes the dialog
        // and the form.
        val isSaving by viewModel.isSaving.collectAsState()
        val viewState by viewModel.viewState.collectAsState()

        ChMainTheme { _ ->
            renderUpsertContent(
                isSaving = isSaving,
                state = viewState,
                onAddressScan = this::launchAddressScanner,
                onExtraIdScan = this::launchExtraIdScanner
            )
        }
    }

    private fun launchAddressScanner() {
        addressScanLauncher.launch(qrScannerOptions)
    }

    private fun launchExtraIdScanner() {
        extraIdScanLauncher.launch(qrScannerOptions)
    }

    @Composable
    private fun renderUpsertContent(
        isSaving: Boolean,
        state: UpsertAddressViewState,
        onAddressScan: () -> Unit,
        onExtraIdScan: () -> Unit
    ) {
        // The dialog's confirm and dismiss actions go to the view model, which decides what
        // happens next. The form below is composed either way.
        if (isSaving) {
            AlertDialog(
                title = stringResource(R.string.Addresses_Dialog_LeaveUpsert_Title),
                message = stringResource(R.string.Addresses_Dialog_LeaveUpsert_Body),
                primaryText = stringResource(R.string.Addresses_Dialog_LeaveUpsert_ConfirmAction),
                secondaryText = stringResource(R.string.Addresses_Dialog_LeaveUpsert_DismissAction),
                onPrimaryClick = viewModel::onExitDialogConfirmed,
                onSecondaryClick = viewModel::onExitDialogDismissed
            )
        }
        // Arguments are positional, so their order must match UpsertAddressRoot's parameter list
        // exactly.
        UpsertAddressRoot(
            state,
            labelTextChangedListener,
            addressTextChangedListener,
            extraIdTextChangedListener,
            viewModel::onExit,
            viewModel::onCurrencyClick,
            onAddressScan,
            onExtraIdScan,
            viewModel::onSaveClicked,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened and the fragment injected before super.onCreate, so injected members
        // are ready before the base class runs. The same scope name is later used for the view
        // model factory and the Compose content.
        diScopeName = scopeName()
        Toothpick.inject(this, Toothpick.openScope(diScopeName))
        super.onCreate(savedInstanceState)

        val viewModelFactory = createViewModelFactory(diScopeName, CreateAddressViewModel::class.java)
        // ViewModelProvider keyed to this fragment returns the existing view model across
        // configuration changes instead of creating a new one.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CreateAddressViewModel::class.java)

        qrScannerOptions = ScanOptions()
            .setPrompt(getResources().getString(R.string.QRScanner_Prompt))
            .setBeepEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first, so returning to this screen is tracked again
        // each time.
        viewModel.trackScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
    }
}
