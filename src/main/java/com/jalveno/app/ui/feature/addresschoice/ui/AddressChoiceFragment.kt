/*
 * Hosts an address-picking screen drawn with Compose inside a view-binding layout, and hands all
 * state and actions to AddressChoiceViewModel. onCreate opens the Toothpick scope and builds the
 * view model, binding the fragment's parcelable params into its init scope; onViewCreated then
 * sets the Compose content and reports the screen as shown. The view model's list state is mapped
 * into two pages, Recent and Saved, and each page pairs fixed UI data with callbacks back into the
 * view model. A scanned QR code and typed input both reach onAddressEntered, and newInstance
 * stores the params under the key that the params property reads.
 */
package com.jalveno.app.ui.feature.addresschoice.ui

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.ui.feature.addresschoice.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.addresschoice.ui.compose.AddressChoiceRoot
import com.jalveno.app.widget.addresslists.domain.entity.AddressesData
import com.jalveno.app.widget.addresslists.domain.entity.Page
import com.jalveno.app.widget.addresslists.domain.entity.PageActions
import com.jalveno.app.widget.addresslists.domain.entity.PageCallbacks
import com.jalveno.app.widget.addresslists.domain.entity.PageUiData
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import kotlinx.coroutines.Dispatchers
import toothpick.Toothpick

class AddressChoiceFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    /**
     * Lazy, so it is first read inside the view-model factory's init block in onCreate; a missing
     * argument fails there with IllegalStateException.
     */
    private val params by lazy {
        requireArguments().getParcelable<AddressChoiceScreenParams>("ARG_PARAMS")
            ?: throw IllegalStateException("params needed")
    }
    private val binding: FragmentComposeViewBinding by viewBinding(FragmentComposeViewBinding::bind)
    lateinit var viewModel: AddressChoiceViewModel

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires. A null result, as from a
     * cancelled scan, returns without touching the view model.
     */
    private val pickerLauncher = registerForActivityResult(ScanContract()) { qr: ScanIntentResult ->
        val address = qr.contents ?: return@registerForActivityResult
        viewModel.onAddressEntered(address, true)
    }

    /**
     * The third lambda is the empty-state content. Its button sends the Recent index to
     * onPageSelected, the same call the page's onRefresh makes.
     */
    private val recentAddressesUiData = PageUiData(
        TextResource.fromRes(R.string.address_choice_recent_title),
        {},
        {
            ActionNotification(
                R.drawable.ic_address_choice_empty,
                stringResource(R.string.address_choice_empty_message),
                Modifier.padding(horizontal = 16.dp),
                buttonText = stringResource(R.string.address_choice_empty_action),
            ) { viewModel.onPageSelected(AddressesPage.Recent.ordinal) }
        },
    )

    /**
     * Same layout as the Recent data, but the empty-state button sends the Saved index.
     */
    private val savedAddressesUiData = PageUiData(
        TextResource.fromRes(R.string.address_choice_saved_title),
        {},
        {
            ActionNotification(
                R.drawable.ic_address_choice_empty,
                stringResource(R.string.address_choice_empty_message),
                Modifier.padding(horizontal = 16.dp),
                buttonText = stringResource(R.string.address_choice_empty_action),
            ) { viewModel.onPageSelected(AddressesPage.Saved.ordinal) }
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        // The provider is scoped to this fragment, so an existing view model is reused and the
        // factory, with its params binding, runs only when a new one is created.
        viewModel = ViewModelProvider(
            this,
            createViewModelFactoryWithInit(scopeName, "tmpViewModelScope", AddressChoiceViewModel::class.java) {
                bind(AddressChoiceScreenParams::class.java).toInstance(params)
            },
        ).get(AddressChoiceViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Each resume sends the currently selected tab index through the same handler used for tab
        // selection and refresh.
        viewModel.onPageSelected(viewModel.pagerState.value.selectedTabIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
        // Runs after the Compose content is set, so the UI is already collecting the view model's
        // flows when the screen is reported.
        viewModel.onScreenShown()
    }

    /**
     * Page indices come from the enum ordinals, matching the ints that the callbacks and pager
     * report back. Each scrollToTop flag comes from that list's changed flag, and onScrolledToTop
     * reports back to onListTabChanged.
     */
    private fun buildAddressesData(listsState: AddressChoiceListsViewState): AddressesData {
        return AddressesData(
            pages = listOf(
                Page(
                    index = AddressesPage.Recent.ordinal,
                    ui = recentAddressesUiData,
                    callbacks = createPageCallbacks(),
                    state = listsState.recentPage,
                    actions = PageActions(scrollToTop = listsState.isRecentChanged),
                ),
                Page(
                    index = AddressesPage.Saved.ordinal,
                    ui = savedAddressesUiData,
                    callbacks = createPageCallbacks(),
                    state = listsState.savedPage,
                    actions = PageActions(scrollToTop = listsState.isSavedChanged),
                ),
            ),
        )
    }

    /**
     * Each page gets its own instance, but both forward the int they receive unchanged to the view
     * model.
     */
    private fun createPageCallbacks(): PageCallbacks {
        return PageCallbacks(
            onRefresh = { viewModel.onPageSelected(it) },
            onAddressClicked = { viewModel.onAddressSelected(it) },
            onScrolledToTop = { viewModel.onListTabChanged(it) },
        )
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent {
            // remember keeps one mapped flow across recompositions, and the mapping runs on
            // Dispatchers.Default in the lifecycle scope. Without remember, each recomposition
            // would start a new mapping.
            val addressesData by remember {
                viewModel.listsState
                    .mapStateFlow(lifecycle.coroutineScope, Dispatchers.Default) { buildAddressesData(it) }
            }.collectAsState()
            val viewState by viewModel.viewState.collectAsState()
            val pagerState by viewModel.pagerState.collectAsState()
            // Created once per composition. Manual entry calls onAddressEntered with one argument,
            // while the scan result path passes true as a second one.
            val callbacks = remember {
                AddressChoiceCallbacks(
                    viewModel::onBackPressed,
                    viewModel::onDoneClicked,
                    AddressInputCallbacks(
                        viewModel::onConfirmClicked,
                        {
                            // Launches the scanner with a prompt and with the beep turned off; the
                            // result arrives in pickerLauncher's callback.
                            pickerLauncher.launch(
                                ScanOptions().setPrompt(resources.getString(R.string.address_choice_scan_prompt)).setBeepEnabled(false)
                            )
                        },
                        { viewModel.onAddressEntered(it) },
                    ),
                )
            }
            // Always enabled, so system back is routed to the callbacks' onClose instead of the
            // default back handling.
            BackHandler(true, callbacks.onClose)

            ChMainTheme { _ ->
                AddressChoiceRoot(
                    viewState,
                    pagerState.selectedTabIndex,
                    addressesData,
                    callbacks,
                    onTabSelected = viewModel::onPagerTabSelected,
                    onPageChanged = viewModel::onPageSelected,
                )
            }
        }
    }

    companion object {
        /**
         * The result of withArguments is cast back to AddressChoiceFragment.
         */
        fun newInstance(params: AddressChoiceScreenParams): AddressChoiceFragment =
            AddressChoiceFragment().withArguments("ARG_PARAMS" to params) as AddressChoiceFragment
    }
}
