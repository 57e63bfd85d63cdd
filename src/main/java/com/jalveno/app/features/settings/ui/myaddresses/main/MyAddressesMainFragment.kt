/*
 * Shows the user's recent and saved addresses as two tabs in Compose, backed by
 * MyAddressesMainViewModel. The fragment opens the dependency scope, gets the view model, renders
 * MyAddressesMain and turns view model events into snackbar messages. The lists, the scroll-to-top
 * flags and the picked address come from view model state flows. The chosen tab index lives in
 * composition and is passed back with each click, so the view model knows which page an address
 * belongs to. A picked address opens a dialog of actions that the view model builds for that page.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.buttons.api.IconButton
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.features.settings.ui.myaddresses.main.compose.MyAddressAction
import com.jalveno.app.features.settings.ui.myaddresses.main.compose.MyAddressActionState
import com.jalveno.app.widget.addresslists.AddressListsWidget
import com.jalveno.app.widget.addresslists.domain.entity.AddressesData
import com.jalveno.app.widget.addresslists.domain.entity.Page
import com.jalveno.app.widget.addresslists.domain.entity.PageActions
import com.jalveno.app.widget.addresslists.domain.entity.PageCallbacks
import com.jalveno.app.widget.addresslists.domain.entity.PageUiData
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick

/**
 * My addresses: the recent and saved lists on two tabs; a tapped address shows its actions.
 */
class MyAddressesMainFragment : RealDestroyFragment(R.layout.fragment_compose) {

    private val binding by viewBinding(FragmentComposeBinding::bind)

    private lateinit var viewModel: MyAddressesMainViewModel

    private lateinit var scope: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened and injected before super.onCreate, and the same name goes to the
        // view model factory and later to setFragmentContent.
        scope = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scope))
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, createViewModelFactory(scope, MyAddressesMainViewModel::class.java))
            .get(MyAddressesMainViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setFragmentContent(scope) {
            ChMainTheme { MyAddressesMain() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every event kind becomes one string, and ExtraIdCopied puts its label into the
                // message. All of them, success messages included, go through the same snackbar
                // call with one fixed duration.
                viewModel.events.collect { event ->
                    val text = when (event) {
                        is MyAddressesListEvent.ExtraIdCopied -> getString(R.string.Addresses_Event_ExtraIdCopied, event.extraIdName)
                        MyAddressesListEvent.AddressCopied -> getString(R.string.Addresses_Event_AddressCopied)
                        MyAddressesListEvent.Created -> getString(R.string.Addresses_Event_Created)
                        MyAddressesListEvent.Updated -> getString(R.string.Addresses_Event_Updated)
                        MyAddressesListEvent.Deleted -> getString(R.string.Addresses_Event_Deleted)
                    }
                    showUnrecoverableErrorSnackbar(anchor = binding.root, text = text, duration = 3000)
                }
            }
        }
    }

    @Composable
    private fun MyAddressesMain() {
        // Both flows are collected as Compose state, so any change to the lists or to the picked
        // address recomposes this function.
        val lists by viewModel.listsState.collectAsState()
        val selected by viewModel.selected.collectAsState()
        // Starts on the Recent tab, and remember keeps the index only while this composition
        // lives. The page ids below are enum ordinals, so the view model maps this index back
        // through AddressesPage.entries.
        var selectedIndex by remember { mutableIntStateOf(AddressesPage.Recent.ordinal) }
        // Both pages share these callbacks. The click lambda reads selectedIndex when it runs, so
        // an address is tagged with the tab selected at that moment; index 1 gives Saved.
        val callbacks = PageCallbacks(
            onRefresh = viewModel::onRefresh,
            onAddressClicked = { viewModel.onAddressClicked(AddressesPage.entries[selectedIndex], it) },
            onScrolledToTop = viewModel::onScrolledToTop,
        )
        Column(
            modifier = Modifier
                .defaultWindowPadding()
                .fillMaxSize()
                .background(color = colorResource(R.color.screen_background))
        ) {
            // The plus button goes to the view model, which opens the form for a signed-in user or
            // the sign-in flow otherwise.
            TopNav(
                middleContent = MiddleContent.Title(R.string.Addresses_Title.spannableString),
                navigationIcon = { Back(viewModel::onBackClick) },
                actions = {
                    IconButton(onClick = viewModel::onAddAddressClick) { PlusIconContent() }
                },
            )
            // Recent and Saved each get their own no-address content, list state and scroll-to-top
            // flag, and they share the callbacks. A tab change first updates the local index, then
            // lets the view model log the change and reload that page.
            AddressListsWidget(
                data = AddressesData(
                    listOf(
                        Page(
                            AddressesPage.Recent.ordinal,
                            PageUiData(TextResource.fromRes(R.string.Addresses_Tab_Recent), { NoRecentAddressesContent() }, {}),
                            callbacks,
                            lists.recentAddressesState,
                            PageActions(lists.shouldScrollToTopRecent),
                        ),
                        Page(
                            AddressesPage.Saved.ordinal,
                            PageUiData(
                                TextResource.fromRes(R.string.Addresses_Tab_Saved),
                                {
                                    // The Saved tab's no-address content is an inline notification
                                    // with an icon and horizontal padding.
                                    ActionNotification(
                                        iconRes = R.drawable.img_grimacing_face,
                                        text = stringResource(R.string.Addresses_State_NoSavedAddresses),
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                    )
                                },
                                {},
                            ),
                            callbacks,
                            lists.savedAddressesState,
                            PageActions(lists.shouldScrollToTopSaved),
                        ),
                    )
                ),
                selectedIndex = selectedIndex,
                modifier = Modifier.weight(1f),
                horizontalPadding = 16.dp,
                onPageAction = {
                    selectedIndex = it
                    viewModel.onTabSelected(it)
                },
            )
        }
        // The dialog exists only while selected is non-null. Dismissing it, or running any action,
        // clears selected and so removes it.
        selected?.let { (page, address) ->
            Dialog(onDismissRequest = viewModel::onActionsDismissed) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(colorResource(R.color.screen_background))
                ) {
                    // The action list is requested on each composition for the page the address
                    // was picked on, and each click hands that address to the chosen action.
                    viewModel.getActions(page).forEach { action ->
                        MyAddressAction(
                            state = MyAddressActionState(action.name, action.iconId, action.contentColorId, action.pressedBackgroundColorId),
                            onClick = { action.onClick(address) },
                        )
                    }
                }
            }
        }
    }
}
