/*
 * Hosts the shared address form in a Compose view for editing a saved address and wires each user
 * action to EditAddressViewModel or the QR scanner. onCreate opens the DI scope, injects into it,
 * and then builds the view model from that scope and the scanner options. onViewCreated collects
 * the view model's state and discard-dialog flag and redraws the form and the optional dialog from
 * them. The address and the extra id reach the view model through the same setter whether they are
 * typed or scanned.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.edit

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.view.TextWatcherAdapter
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.features.settings.ui.myaddresses.upsert.compose.UpsertAddressRoot
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import toothpick.Toothpick

/**
 * Edits a saved address: the same form as the new-address screen, filled from the address.
 */
class EditAddressFragment : RealDestroyFragment(R.layout.fragment_compose) {

    private val binding by viewBinding(FragmentComposeBinding::bind)

    private lateinit var viewModel: EditAddressViewModel

    /**
     * Kept so that onViewCreated can pass the same scope to setFragmentContent.
     */
    private lateinit var diScopeName: String

    private lateinit var qrScannerOptions: ScanOptions

    /**
     * Launchers are registered as fields, before the fragment is created, as activity-result
     * registration requires. A result with null contents reaches nothing. The callback runs only
     * once a result arrives, and by then onCreate has set viewModel.
     */
    private val addressScanLauncher = registerScanLauncher { viewModel.onAddressChanged(it) }
    private val extraIdScanLauncher = registerScanLauncher { viewModel.onExtraIdChanged(it) }

    /**
     * Each watcher is one instance for the fragment's lifetime, so every recomposition detaches
     * and reattaches the same object. It forwards the whole current text, not just the changed
     * range.
     */
    private val labelTextChangedListener = textWatcher { viewModel.onLabelChanged(it) }
    private val addressTextChangedListener = textWatcher { viewModel.onAddressChanged(it) }
    private val extraIdTextChangedListener = textWatcher { viewModel.onExtraIdChanged(it) }

    /**
     * Only onTextChanged is overridden, and the other callbacks keep TextWatcherAdapter's
     * behaviour.
     */
    private fun textWatcher(onChange: (String) -> Unit) = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onChange(s.toString())
    }

    private fun registerScanLauncher(onSuccess: (String) -> Unit): ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract()) { result -> result.contents?.let(onSuccess) }

    /**
     * Injection runs before the view model is built, because the view model factory is created
     * from the same scope name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        diScopeName = scopeName()
        Toothpick.inject(this, Toothpick.openScope(diScopeName))
        super.onCreate(savedInstanceState)
        // The provider is keyed to this fragment, so the same view model is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, createViewModelFactory(diScopeName, EditAddressViewModel::class.java))
            .get(EditAddressViewModel::class.java)
        // Built once here and reused for both the address scan and the extra id scan.
        qrScannerOptions = ScanOptions()
            .setPrompt(resources.getString(R.string.QRScanner_Prompt))
            .setBeepEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the scanner or another screen tracks another
        // show.
        viewModel.trackScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setFragmentContent(diScopeName) {
            // collectAsState recomposes the content whenever either flow emits.
            val state by viewModel.state.collectAsState()
            val isDiscardDialogShown by viewModel.discardDialog.collectAsState()
            ChMainTheme { _ ->
                if (isDiscardDialogShown) {
                    AlertDialog(
                        title = stringResource(R.string.Addresses_Dialog_LeaveUpsert_Title),
                        message = stringResource(R.string.Addresses_Dialog_LeaveUpsert_Body),
                        primaryText = stringResource(R.string.Addresses_Dialog_LeaveUpsert_ConfirmAction),
                        secondaryText = stringResource(R.string.Addresses_Dialog_LeaveUpsert_DismissAction),
                        onPrimaryClick = viewModel::onDiscardConfirmed,
                        onSecondaryClick = viewModel::onDiscardDismissed,
                    )
                }
                // Arguments are positional and follow UpsertAddressRoot's order. Close maps to
                // onBackPressed and currency to onChooseCurrency, and the address and extra id end
                // icons each launch their own scanner.
                UpsertAddressRoot(
                    state,
                    labelTextChangedListener,
                    addressTextChangedListener,
                    extraIdTextChangedListener,
                    viewModel::onBackPressed,
                    viewModel::onChooseCurrency,
                    { addressScanLauncher.launch(qrScannerOptions) },
                    { extraIdScanLauncher.launch(qrScannerOptions) },
                    viewModel::onSaveClicked,
                )
            }
        }
    }
}
