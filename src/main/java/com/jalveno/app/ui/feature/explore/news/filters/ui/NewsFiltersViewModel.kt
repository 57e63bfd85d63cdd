/*
 * Backs a news filter screen where the user picks a date range and toggles news providers. The
 * choices are kept in a local draft, localFilters, and are sent to the news feature only by
 * applyFilters. observeData rebuilds the view state whenever the applied filter, the provider list
 * or the language state emits. Builds marked initial show the applied filter, and later builds
 * show the draft. The user callbacks change the draft and patch the current view state in place.
 * resetFilters rebuilds the draft and the state from the feature's current filter.
 */
package com.jalveno.app.ui.feature.explore.news.filters.ui

import android.text.format.DateFormat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.compose.feature.explore.news.providers.ProviderImageState
import com.jalveno.app.compose.feature.explore.news.providers.ProviderItemState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsFilter
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsState
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.api.explore.news.providers.entity.Provider
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.ui.feature.explore.news.filters.R
import com.jalveno.app.ui.feature.explore.news.ui.endOfDay
import com.jalveno.app.ui.feature.explore.news.ui.startOfDay
import com.valsarex.system.navigation.FlowRouter
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NewsFiltersViewModel @Inject constructor(
    private val newsFeature: ExploreNewsFeature,
    private val providersFeature: ExploreNewsProvidersFeature,
    private val languagesFeature: LanguagesFeature,
    private val resourceReader: ResourceReader,
    private val appEventsFeature: AppEventsFeature,
    private val router: FlowRouter,
    private val dispatchers: Dispatchers,
) : ViewModel() {

    companion object

    /**
     * Every provider known at creation gets an explicit entry: the applied config value if
     * present, otherwise the default flag. onProviderToggled treats an id without an entry here
     * as having the default flag.
     */
    private var localFilters = LocalFilters(
        startDate = newsFeature.state.value.filter.startTime,
        endDate = newsFeature.state.value.filter.endTime,
        providersConfig = providersFeature.state.value.associate { provider: Provider ->
            provider.id to
                    (newsFeature.state.value.filter.providersConfig?.get(provider.id)
                        ?: newsFeature.providerPolicy.isEnabledByDefault)
        }.toMutableMap(),
    )
    /**
     * The first state is built from the applied filter because the draft and the applied filter
     * still agree at this point. This state is shown until the combine in observeData first emits.
     */
    private val stateFlow = MutableStateFlow(
        buildViewState(
            isInitial = true,
            filters = newsFeature.state.value.filter,
            providers = providersFeature.state.value
        )
    )
    /**
     * This flow has no replay, so an event emitted while nothing collects it is not delivered
     * later.
     */
    private val eventFlow = MutableSharedFlow<NewsFiltersViewEvent>()
    val state: StateFlow<NewsFiltersViewState> = stateFlow
    val events: SharedFlow<NewsFiltersViewEvent> = eventFlow

    init {
        // Runs after stateFlow exists, because every emission from the combine writes
        // stateFlow.value.
        observeData()
    }

    private fun dateFormat() = "dd.MM.yyyy".createFormat()

    private fun shortDateFormat() = "d MMM yyyy".createFormat()

    /**
     * Builds after the first are not initial, so the date text and provider flags come from the
     * draft and not from the filter that was emitted.
     */
    private fun observeData() {
        // The language state value is ignored. Any emission from it still forces a rebuild, so the
        // resource strings and date patterns are read again.
        combine(
            newsFeature.state.map { state: NewsState -> state.filter }.distinctUntilChanged(),
            providersFeature.state,
            languagesFeature.state
        ) { filter: NewsFilter, providers: List<Provider>, _: LanguagesState ->
            withContext(dispatchers.mainDispatcher()) {
                buildViewState(
                    isInitial = false,
                    filters = filter,
                    providers = providers
                )
            }
        }.onEach { newState: NewsFiltersViewState ->
            stateFlow.value = newState
        }.launchIn(viewModelScope)
    }

    /**
     * Both dates null gives the "any" text. If only one date is null, that side shows the not-set
     * text, for example "01.03.2024 — " followed by the not-set text. The two parts are joined
     * with a non-breaking space before the dash.
     */
    private fun formatDateRange(startTime: Date?, endTime: Date?): String {
        val dateFormat: Format = dateFormat()
        val isInitial: Boolean = startTime == null && endTime == null

        return if (isInitial) {
            resourceReader.getString(R.string.date_range_any)
        } else {
            val from: String = startTime?.let(dateFormat::format)
                ?: resourceReader.getString(R.string.date_not_set)
            val to: String = endTime?.let(dateFormat::format)
                ?: resourceReader.getString(R.string.date_not_set)
            "$from\u00a0— $to"
        }
    }

    /**
     * The receiver is a skeleton, not a final pattern. getBestDateTimePattern reorders it and
     * localises it for the default locale. The formatter then uses the device's current default
     * time zone.
     */
    private fun String.createFormat(): Format {
        val timeZone: String = Calendar.getInstance().timeZone.id
        val pattern: String = DateFormat.getBestDateTimePattern(Locale.getDefault(), this)
        val outputFormat = SimpleDateFormat(pattern, Locale.getDefault())
        outputFormat.timeZone = TimeZone.getTimeZone(timeZone)
        outputFormat.applyLocalizedPattern(pattern)
        return outputFormat
    }

    /**
     * When isInitial is true, the enabled flag comes from the applied config. Otherwise it comes
     * from the draft map, and a missing draft entry counts as the policy default. An empty name
     * gives an empty fallback letter.
     */
    private fun Provider.toProviderItemState(
        dateFormatter: Format,
        endOfYesterday: Date,
        isEnabledGlobally: Boolean,
        isInitial: Boolean
    ): ProviderItemState {
        return ProviderItemState(
            id = id.toString(),
            imageState = ProviderImageState(
                url = imageUrl,
                fallbackLetter = name.firstOrNull()?.toString()?.uppercase() ?: ""
            ),
            name = name,
            lastUpdateTime = formatLastUpdated(this, dateFormatter, endOfYesterday),
            isEnabled = if (isInitial) isEnabledGlobally else localFilters.providersConfig[id]
                ?: newsFeature.providerPolicy.isEnabledByDefault
        )
    }

    /**
     * Returns null when the provider has no update time. A time at or before endOfYesterday is
     * shown as a date. A later time is shown as a relative age.
     */
    private fun formatLastUpdated(
        provider: Provider,
        dateFormatter: Format,
        endOfYesterday: Date,
    ): String? {
        val updatedAt: Date = provider.updatedAt ?: return null
        if (!updatedAt.after(endOfYesterday)) {
            return resourceReader.getFormattedString(R.string.provider_updated_on_date, dateFormatter.format(updatedAt))
        }
        val diff: Long = System.currentTimeMillis() - updatedAt.time
        // Worked example: an update 90 minutes ago gives a diff of 5,400,000 ms, which is at least
        // 3,600,000, so the text reads 1 hour. Hours are rounded down.
        return if (diff >= 1.hours.inWholeMilliseconds) {
            val hours: Long = diff / 1.hours.inWholeMilliseconds
            resourceReader.getFormattedString(R.string.provider_updated_hours_ago, hours)
        } else {
            // An update 30 seconds ago gives 0 minutes, which is raised to 1. A future time gives
            // a negative diff, which is also raised to 1.
            val minutes: Long = (diff / 1.minutes.inWholeMilliseconds).coerceAtLeast(1L)
            resourceReader.getFormattedString(R.string.provider_updated_minutes_ago, minutes)
        }
    }

    private fun buildViewState(
        isInitial: Boolean,
        filters: NewsFilter,
        providers: List<Provider>
    ): NewsFiltersViewState {
        // The date format and the cutoff are computed once per build and shared by every provider
        // item.
        val dateFormatter: Format = shortDateFormat()
        val serverConfig: Map<Long, Boolean>? = filters.providersConfig
        // The cutoff is found by going back 24 hours from now and passing that moment through
        // endOfDay.
        val endOfYesterday: Date = Date(System.currentTimeMillis() - 1.days.inWholeMilliseconds)
            .endOfDay()
        val dateRangeString: String = if (isInitial) {
            formatDateRange(filters.startTime, filters.endTime)
        } else {
            formatDateRange(localFilters.startDate, localFilters.endDate)
        }

        return NewsFiltersViewState(
            dateRangeString = dateRangeString,
            providers = providers
                // The provider with id 2 is not offered in the filters
                .filter { provider -> provider.id != 2L }
                .map { provider ->
                    val isEnabledGlobally: Boolean =
                        serverConfig?.get(provider.id) ?: newsFeature.providerPolicy.isEnabledByDefault
                    provider.toProviderItemState(
                        dateFormatter = dateFormatter,
                        endOfYesterday = endOfYesterday,
                        isEnabledGlobally = isEnabledGlobally,
                        isInitial = isInitial
                    )
                }
                .toImmutableList()
        )
    }

    /**
     * The draft's start date, end date and provider map are handed to the news feature, and then
     * the screen closes. The new filter reaches this view model through the newsFeature state that
     * observeData watches.
     */
    fun applyFilters() {
        appEventsFeature.logEvent(AppEvent.OnNewsApplyFilters)
        newsFeature.setFilter(
            startDate = localFilters.startDate,
            endDate = localFilters.endDate,
            providersConfig = localFilters.providersConfig
        )
        navigateBack()
    }

    /**
     * Drops every draft change. Each provider in the current list gets an entry again, taken from
     * the current filter's config or from the policy default. The view state is rebuilt as
     * initial, so its text and flags match that filter.
     */
    fun resetFilters() {
        localFilters = LocalFilters(
            startDate = newsFeature.currentFilter.startTime,
            endDate = newsFeature.currentFilter.endTime,
            providersConfig = providersFeature.state.value.associate { provider: Provider ->
                provider.id to
                        (newsFeature.currentFilter.providersConfig?.get(provider.id)
                            ?: newsFeature.providerPolicy.isEnabledByDefault)
            }.toMutableMap(),
        )
        stateFlow.value = buildViewState(
            isInitial = true,
            filters = newsFeature.currentFilter,
            providers = providersFeature.state.value
        )
    }

    fun onShown() {
    }

    /**
     * The start is snapped with startOfDay and the end with endOfDay, so whole days are covered.
     * Only the date text is patched here, and the provider items are left unchanged.
     */
    fun onDateRangeSelected(startDateMs: Long, endDateMs: Long) {
        localFilters = localFilters.copy(
            startDate = Date(startDateMs).startOfDay(),
            endDate = Date(endDateMs).endOfDay(),
        )
        stateFlow.update { state: NewsFiltersViewState ->
            state.copy(
                dateRangeString = formatDateRange(
                    startTime = localFilters.startDate,
                    endTime = localFilters.endDate
                )
            )
        }
    }

    /**
     * The draft entry and the shown item are each flipped from their own current value. They stay
     * in agreement only while the item's isEnabled matches the draft map.
     */
    fun onProviderToggled(provider: ProviderItemState) {
        localFilters.apply {
            // The map is mutated in place and shared with the copy. The id string must parse as a
            // Long, or this throws. A missing entry counts as the default flag.
            localFilters = copy(
                providersConfig = providersConfig
                    .apply {
                        this[provider.id.toLong()] =
                            !(this[provider.id.toLong()] ?: newsFeature.providerPolicy.isEnabledByDefault)
                    }
            )
        }
        // Only the item whose id string equals the toggled one changes. Every other item is kept
        // as the same instance.
        stateFlow.update { state: NewsFiltersViewState ->
            state.copy(
                providers = state.providers
                    .map { state: ProviderItemState ->
                        if (state.id == provider.id) {
                            state.copy(isEnabled = !state.isEnabled)
                        } else {
                            state
                        }
                    }
                    .toImmutableList()
            )
        }
    }

    fun navigateBack() {
        router.exit()
    }

    /**
     * launch is used because emit can suspend while collectors are busy.
     */
    fun onClickDateRange() {
        viewModelScope.launch {
            val dateRange: SelectedDateRange =
                if (localFilters.endDate == null && localFilters.startDate == null) {
                    SelectedDateRange.None
                } else {
                    // A range with only one end set is filled in so the picker always gets two
                    // values. A missing start becomes the epoch, time 0, and a missing end becomes
                    // the current time.
                    SelectedDateRange.Values(
                        startDateMs = localFilters.startDate?.time ?: Date(0).time,
                        endDateMs = localFilters.endDate?.time ?: Date().time
                    )
                }
            eventFlow.emit(
                NewsFiltersViewEvent.StartDateRagePicker(
                    selectedDateRange = dateRange
                )
            )
        }
    }

}
