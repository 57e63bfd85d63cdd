/*
 * Holds the state of the my-addresses screen and carries out the actions offered for an address.
 * Four sources are combined into one lists state: recent addresses, saved-address state, crypto
 * currencies and the current theme. That state has two pages, each with its own scroll-to-top
 * flag. Saved-address events become screen events. The fragment reports clicks back with a page
 * index or an AddressesPage, and the selected pair drives the actions dialog. Each action first
 * clears the selection, then finds the address again by id in the feature's current lists before
 * it creates, edits or deletes.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.SavedAddressEvent
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.appevents.entity.MyAddressesTab
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.Screens
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.addresslists.domain.entity.AddressView
import com.jalveno.app.widget.addresslists.domain.entity.PageState
import com.jalveno.app.widget.addresslists.domain.toAddressView
import com.jalveno.app.widget.addresslists.domain.toPageState
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * My addresses: the recent and the saved lists, and the actions offered for an address of either.
 */
internal class MyAddressesMainViewModel @Inject constructor(
    private val router: FlowRouter,
    private val addressesFeature: AddressesFeature,
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
    private val clipboardFeature: ClipboardFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val uiAuthFlowFeature: UiAuthFlowFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val appEventsFeature: AppEventsFeature,
    private val resourceReader: ResourceReader,
    private val dispatchers: Dispatchers,
    private val uiExchangeFlowFeature: UiExchangeFlowFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory,
    private val uiNavigationTabsFeature: UiNavigationTabsFeature,
    private val themesFeature: ThemesFeature,
) : ViewModel() {

    /**
     * Both pages start as NoneAndLoading with no scroll requested.
     */
    private val mutableListsState = MutableStateFlow(
        MyAddressesMainListsViewState(PageState.NoneAndLoading, false, PageState.NoneAndLoading, false)
    )
    val listsState: StateFlow<MyAddressesMainListsViewState> = mutableListsState

    /**
     * Seeded from the current login state, so the first read is right even before the collector in
     * init runs.
     */
    private val mutableViewState = MutableStateFlow(MyAddressesMainViewState(authLoginFeature.state.value.isAuthorized))
    val viewState: StateFlow<MyAddressesMainViewState> = mutableViewState

    /** The address whose actions are shown, with the page it was picked on (null: none). */
    private val mutableSelected = MutableStateFlow<Pair<AddressesPage, AddressView>?>(null)
    val selected: StateFlow<Pair<AddressesPage, AddressView>?> = mutableSelected

    /**
     * tryEmit below succeeds while the 8 extra slots have room. With no replay, an event emitted
     * while nothing collects is not kept.
     */
    private val mutableEvents = MutableSharedFlow<MyAddressesListEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<MyAddressesListEvent> = mutableEvents

    /**
     * The last currency list seen by observeLists, used by onExchange to find the coin.
     */
    private var currencies: List<Currency> = emptyList()

    init {
        observeLists()
        observeSavedEvents()
        authLoginFeature.state
            .onEach { state -> mutableViewState.value = MyAddressesMainViewState(state.isAuthorized) }
            .launchIn(viewModelScope)
        // Starts a currency refresh and the same two loads that onRefresh uses for the Recent and
        // Saved pages.
        cryptoCurrenciesFeature.refresh()
        addressesFeature.onBackPressed()
        addressesFeature.onSavePressed()
    }

    private fun observeLists() {
        // The theme's value is unused, but a change of it reruns the mapping, since mapAddresses
        // reads the dark-theme setting.
        combine(
            addressesFeature.observeAddresses(),
            addressesFeature.observeState(),
            cryptoCurrenciesFeature.state.map { it.allCurrencies().orEmpty() },
            themesFeature.observeCurrentTheme(),
        ) { recent, saved, currencies, _ ->
            this.currencies = currencies
            // Each page's state also carries whether a deletion is in progress on it.
            val recentPage = recent.listState.toPageState({ mapAddresses(it, currencies) }, recent.deletionState.isLoading)
            val savedPage = saved.listState.toPageState({ mapAddresses(it, currencies) }, saved.deletionState.isLoading)
            // A scroll flag, once true, stays true until onScrolledToTop clears it. It turns on
            // when the first address id changes, for example from old first id 5 to new first id
            // 7.
            val current = mutableListsState.value
            current.copy(
                recentAddressesState = recentPage,
                shouldScrollToTopRecent = current.shouldScrollToTopRecent || isFirstChanged(current.recentAddressesState, recentPage),
                savedAddressesState = savedPage,
                shouldScrollToTopSaved = current.shouldScrollToTopSaved || isFirstChanged(current.savedAddressesState, savedPage),
            )
        }
            .onEach { mutableListsState.value = it }
            .launchIn(viewModelScope)
    }

    private fun observeSavedEvents() {
        // Only Created, Updated and Deleted reach the screen; the two error events end here. emit
        // suspends while the buffer is full.
        addressesFeature.observeEvents().onEach { event ->
            when (event) {
                SavedAddressEvent.Created -> mutableEvents.emit(MyAddressesListEvent.Created)
                SavedAddressEvent.Updated -> mutableEvents.emit(MyAddressesListEvent.Updated)
                SavedAddressEvent.Deleted -> mutableEvents.emit(MyAddressesListEvent.Deleted)
                is SavedAddressEvent.DeletionError, SavedAddressEvent.LoadMoreDataError -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Returns false when either state is not Data or has no addresses, so going from loading to
     * data never requests a scroll.
     */
    private fun isFirstChanged(old: PageState, new: PageState): Boolean {
        val oldFirst = (old as? PageState.Data)?.addresses?.firstOrNull() ?: return false
        val newFirst = (new as? PageState.Data)?.addresses?.firstOrNull() ?: return false
        return oldFirst.id != newFirst.id
    }

    /**
     * An address whose currency matches no ticker gets a null currency.
     */
    private suspend fun mapAddresses(addresses: List<Address>, currencies: List<Currency>): PersistentList<AddressView> {
        return addresses.map { address ->
            address.toAddressView(currencies.find { it.ticker == address.currency }, themesFeature.isDarkThemeEnabled())
        }.toPersistentList()
    }

    /**
     * Reads the feature's current values rather than the mapped views, so actions get the full
     * Address. Returns null when the list is missing or the id is gone, and callers then stop.
     */
    private fun addressOf(page: AddressesPage, view: AddressView): Address? {
        val list = when (page) {
            AddressesPage.Recent -> addressesFeature.observeAddresses().value.listState.addresses
            AddressesPage.Saved -> addressesFeature.observeState().value.listState.addresses
        }
        return list?.find { it.id == view.id }
    }

    /**
     * The actions for an address: copy it (and its extra id), exchange to it, save a recent one,
     * edit a saved one, delete it.
     */
    fun getActions(page: AddressesPage): List<MyAddressActionUiState> = listOfNotNull(
        MyAddressActionUiState(TextResource.fromRes(R.string.Addresses_Action_CopyAddress), R.drawable.ic_copy_24, onClick = ::onCopyAddress),
        MyAddressActionUiState(TextResource.fromRes(R.string.Addresses_Action_CopyExtraId), R.drawable.ic_copy_24, onClick = ::onCopyExtraId)
            .takeIf { mutableSelected.value?.second?.extraId.isNullOrEmpty().not() },
        MyAddressActionUiState(TextResource.fromRes(R.string.Addresses_Action_Exchange), R.drawable.ic_exchange_2, onClick = ::onExchange),
        MyAddressActionUiState(TextResource.fromRes(R.string.Addresses_Action_Save), R.drawable.ic_plus, onClick = ::onSaveRecent)
            .takeIf { page == AddressesPage.Recent },
        MyAddressActionUiState(TextResource.fromRes(R.string.Addresses_Action_Edit), R.drawable.ic_edit, onClick = ::onEdit)
            .takeIf { page == AddressesPage.Saved },
        MyAddressActionUiState(
            TextResource.fromRes(R.string.Addresses_Action_Delete), R.drawable.ic_trash_bin_s24,
            contentColorId = R.color.red_900, onClick = { onDelete(page, it) },
        ),
    )

    /**
     * The page is the tab selected at click time, as passed by the fragment.
     */
    fun onAddressClicked(page: AddressesPage, address: AddressView) {
        mutableSelected.value = page to address
    }

    fun onActionsDismissed() {
        mutableSelected.value = null
    }

    fun onTabSelected(index: Int) {
        // index must be a valid AddressesPage ordinal; any other value throws.
        val page = AddressesPage.entries[index]
        appEventsFeature.logEvent(
            AppEvent.MyAddresses.OnClickTab(if (page == AddressesPage.Recent) MyAddressesTab.RECENT else MyAddressesTab.SAVED)
        )
        // Selecting a tab also reloads that tab.
        onRefresh(index)
    }

    fun onRefresh(index: Int) {
        // Every refresh also reloads currencies, whichever page it is for.
        cryptoCurrenciesFeature.load()
        when (AddressesPage.entries[index]) {
            AddressesPage.Recent -> addressesFeature.onBackPressed()
            AddressesPage.Saved -> addressesFeature.onSavePressed()
        }
    }

    fun onScrolledToTop(index: Int) {
        // Clears only the given page's flag and leaves the other page's flag as it is.
        mutableListsState.update {
            when (AddressesPage.entries[index]) {
                AddressesPage.Recent -> it.copy(shouldScrollToTopRecent = false)
                AddressesPage.Saved -> it.copy(shouldScrollToTopSaved = false)
            }
        }
    }

    private fun onCopyAddress(address: AddressView) {
        // Every action closes the dialog first.
        mutableSelected.value = null
        clipboardFeature.copyText(address.address)
        mutableEvents.tryEmit(MyAddressesListEvent.AddressCopied)
    }

    private fun onCopyExtraId(address: AddressView) {
        mutableSelected.value = null
        clipboardFeature.copyText(address.extraId.orEmpty())
        // Uses the address's own extra id label when it has one, else the generic string.
        mutableEvents.tryEmit(
            MyAddressesListEvent.ExtraIdCopied(address.extraIdLabel ?: resourceReader.getString(R.string.Addresses_ExtraId))
        )
    }

    /** Opens the exchange tab's calculator with the address's coin to receive. */
    private fun onExchange(address: AddressView) {
        mutableSelected.value = null
        // Matches tickerUpper against coinTicker; when nothing matches, a null currency is passed
        // on.
        val currency = currencies.find { it.tickerUpper == address.coinTicker }
        // The same "main" key names both the calculator and the exchange flow router. The tab is
        // switched, then that flow is taken back with backTo(null).
        exchangeFeatureFactory.getOrCreate("main", ExchangeCalculatorParams(null, null, currency))
        uiNavigationTabsFeature.selectTab(Tab.EXCHANGE, TabSelectionCause.APP_NAVIGATION)
        uiExchangeFlowFeature.getFlowRouter("main").backTo(null)
    }

    /** A new address needs an account: others are sent to sign in first. */
    fun onAddAddressClick() {
        // This state is built from the login state collected in init.
        if (viewState.value.isAddAddressButtonActive) {
            router.navigateTo(Screens.createAddress())
        } else {
            // Opened on the top-level router, with exitOnSuccessfulAuth set in the auth params.
            uiTopFlowFeature.getFlowRouter().navigateTo(uiAuthFlowFeature.getFragmentScreen(AuthFlowParams(exitOnSuccessfulAuth = true)))
        }
    }

    /** Opens the new-address form filled from the recent address, its currency fixed. */
    private fun onSaveRecent(address: AddressView) {
        mutableSelected.value = null
        // Fills the creation form through the feature, then goes through onAddAddressClick, so a
        // signed-out user is sent to sign in instead.
        val recent = addressOf(AddressesPage.Recent, address) ?: return
        appEventsFeature.logEvent(AppEvent.MyAddresses.SaveRecent(recent.currency))
        addressesFeature.createAddress(recent.address, recent.currency, recent.extraId)
        onAddAddressClick()
    }

    /** Opens the edit form filled from the saved address. */
    private fun onEdit(address: AddressView) {
        mutableSelected.value = null
        val saved = addressOf(AddressesPage.Saved, address) ?: return
        // A missing label is passed as an empty string.
        addressesFeature.updateAddress(saved.id, saved.address, saved.currency, saved.extraId, saved.label.orEmpty())
        router.navigateTo(Screens.editAddress())
    }

    private fun onDelete(page: AddressesPage, address: AddressView) {
        mutableSelected.value = null
        // Logged per page with the address's currency before deleting by id. A Deleted event from
        // the feature is what later shows the message.
        val entity = addressOf(page, address) ?: return
        appEventsFeature.logEvent(
            when (page) {
                AddressesPage.Recent -> AppEvent.MyAddresses.RecentRemove(entity.currency)
                AddressesPage.Saved -> AppEvent.MyAddresses.SavedRemove(entity.currency)
            }
        )
        addressesFeature.deleteAddressById(entity.id)
    }

    fun onScreenShown() {
        // Called on every resume of the fragment, so each return logs again.
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_MY_ADDRESSES))
    }

    fun onBackClick() {
        // Leaves this screen through the settings flow's router.
        router.exit()
    }
}
