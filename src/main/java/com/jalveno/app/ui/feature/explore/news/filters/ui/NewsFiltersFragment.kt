/*
 * Hosts the news filters Compose screen and shows a Material date range picker when its view model
 * asks for one. onCreate injects from a Toothpick scope and builds the view model with the same
 * scope name. After that, onViewCreated sets the Compose content and starts collecting events,
 * which read viewModel. A StartDateRagePicker event opens the picker, preset to the current range,
 * and a confirmed range goes back to the view model as local-day timestamps.
 */
package com.jalveno.app.ui.feature.explore.news.filters.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.explore.news.filters.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.explore.news.filters.ui.compose.NewsFiltersRoot
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import androidx.core.util.Pair
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import toothpick.Toothpick
import java.util.TimeZone

internal class NewsFiltersFragment : RealDestroyFragment(R.layout.fragment_compose_view) {


    /**
     * Set in initViewModel during onCreate; any read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: NewsFiltersViewModel

    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // viewLifecycleOwner throws when there is no view, so collection is skipped in that
            // case.
            view ?: return@launch
            // Collects only while the view is at least STARTED, so no picker is opened while the
            // screen is stopped; collection restarts on each start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event -> handleViewEvent(event) }
            }
        }
    }

    /**
     * The pair's first value becomes startMs and its second becomes endMs. The picker gives UTC
     * midnights: each is shifted back by the offset that toLocalMillis adds, to the picked local day.
     */
    private infix fun applyDateRange(ms: Pair<Long, Long>) {
        // For example, in a UTC-5 zone the offset is -18,000,000 ms, so a picked 00:00 UTC becomes
        // 05:00 UTC, which is local midnight of that day.
        viewModel.onDateRangeSelected(
            startDateMs = ms.first - TimeZone.getDefault().getOffset(ms.first),
            endDateMs = ms.second - TimeZone.getDefault().getOffset(ms.second),
        )
    }

    private fun showDateRangePicker(selectedDateRange: SelectedDateRange) {
        val builder = MaterialDatePicker.Builder
            .dateRangePicker()
            .setTitleText(R.string.news_filters_date_range_title)

        // None leaves the picker with no preselection; Values shifts the stored times forward by
        // the zone offset, so the picker highlights the same local days.
        when (selectedDateRange) {
            is SelectedDateRange.None -> {}
            is SelectedDateRange.Values -> builder
                .setSelection(
                    Pair(
                        selectedDateRange.startDateMs.toLocalMillis(),
                        selectedDateRange.endDateMs.toLocalMillis(),
                    )
                )
        }

        // The calendar's range ends at the current time, shifted the same way as the preselection.
        val constraints = CalendarConstraints.Builder()
            .setEnd(
                System.currentTimeMillis()
                    .toLocalMillis(),
            ).build()
        val timeRangePicker = builder
            .setCalendarConstraints(constraints)
            .setTheme(R.style.DateRangePickerTheme)
            .build()
        // With no activity, for example after detaching, the method returns and no picker is
        // shown.
        val activity = activity ?: return
        timeRangePicker
            .addOnPositiveButtonClickListener { dateRange -> applyDateRange(dateRange) }
        timeRangePicker.show(
            activity.supportFragmentManager,
            timeRangePicker.toString(),
        )
    }

    private fun handleViewEvent(event: NewsFiltersViewEvent) {
        when (event) {
            is NewsFiltersViewEvent.StartDateRagePicker -> showDateRangePicker(event.selectedDateRange)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read once, so the Toothpick.openScope call and the view model factory get the same name.
        val scopeName = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        initViewModel(scopeName)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        viewModel.onShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCompose()
        observeUiEvents()
    }

    private fun setupCompose() {
        // Passes the same scope name used in onCreate into the Compose content.
        binding.composeView
            .setFragmentContent(
                scopeName(),
                content = {
                    ChMainTheme {
                        NewsFiltersRoot()
                    }
                },
            )
    }

    private fun initViewModel(scopeName: String) {
        val viewModelFactory = createViewModelFactory(
            scopeName,
            NewsFiltersViewModel::class.java,
        )

        // ViewModelProvider scoped to this fragment returns the existing instance when there is
        // one, so the factory only builds a view model when none exists.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(NewsFiltersViewModel::class.java)
    }

}

// Shifts the timestamp by the default time zone's offset at that timestamp.
internal fun Long.toLocalMillis(): Long {
    return withTimeZoneOffset()
}

private fun Long.withTimeZoneOffset(): Long {
    // getOffset includes daylight saving at that instant. For example, at UTC+2, 00:00 UTC gains
    // 7,200,000 ms and becomes 02:00 UTC.
    return this + TimeZone.getDefault().getOffset(this)
}
