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
import z10.p_2
import z10.q_2
import z10.r_2

class CreateAddressFragment : RealDestroyFragment(R.layout.fragment_compose) {

    lateinit var viewModel: CreateAddressViewModel

    /**
     * This is set in onCreate, and the scanners can only be launched from the UI built in
     * onViewCreated, so it is always set before use.
     */
    private lateinit var qrScannerOptions: r_2

    private val binding: FragmentComposeBinding by db.c_2.e(
        this,
        { fragment: CreateAddressFragment -> FragmentComposeBinding.bind(fragment.requireView()) },
        eb.a_2.a()
    )

    /**
     * Launchers are registered as property initializers because the activity result API only
     * accepts registration before the fragment is started. One launcher per field lets each result
     * go to the right field without tracking which scan was requested.
     */
    private val addressScanLauncher = registerScanLauncher { onAddressScanResult(it) }
    private val extraIdScanLauncher = registerScanLauncher { onExtraIdScanResult(it) }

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
        // Scanned text goes through the same handler as typing, so it replaces the field's value
        // in the view model.
        viewModel.onAddressChanged(text)
    }

    private fun onExtraIdScanResult(text: String) {
        viewModel.onExtraIdChanged(text)
    }

    private fun registerScanLauncher(onSuccess: (String) -> Unit): ActivityResultLauncher<r_2> {
        return registerForActivityResult(p_2()) { result: q_2 ->
            dispatchScanResult(onSuccess, result)
        }
    }

    // Only scans that produced text are forwarded.
    private fun dispatchScanResult(
        onResult: (String) -> Unit,
        result: q_2
    ) {
        result.a()?.let(onResult)
    }

    private fun setupComposeUi() {
        // The binding calls requireView, so this must run after the view exists, which is why it
        // is called from onViewCreated.
        binding.composeView.setFragmentContent {
            composeContent()
        }
    }

    @Composable
    private fun composeContent() {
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
        // The dialog is composed alongside the root rather than replacing it, so the form stays
        // underneath while isSaving is true.
        if (isSaving) {
            AlertDialog(
                title = stringResource(R.string.Addresses_Dialog_LeaveUpsert_Title),
                message = stringResource(R.string.Addresses_Dialog_LeaveUpsert_Body),
                confirmActionTitle = stringResource(R.string.Addresses_Dialog_LeaveUpsert_ConfirmAction),
                dismissActionTitle = stringResource(R.string.Addresses_Dialog_LeaveUpsert_DismissAction),
                onConfirmed = viewModel::onExitDialogConfirmed,
                onDismissed = viewModel::onExitDialogDismissed
            )
        }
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

    /**
     * The scope name is read once and reused for the view model factory below, so both are
     * resolved against the same scope.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        mb0.l_2.b(this, mb0.l_2.d(scopeName))
        super.onCreate(savedInstanceState)

        val viewModelFactory = createViewModelFactory(scopeName, CreateAddressViewModel::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CreateAddressViewModel::class.java)

        qrScannerOptions = r_2()
            .h(getResources().getString(R.string.QRScanner_Prompt))
            .g(false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from a scanner launch.
        viewModel.trackScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
    }
}
