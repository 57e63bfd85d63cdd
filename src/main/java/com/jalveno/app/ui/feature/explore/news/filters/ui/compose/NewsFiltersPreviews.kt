/*
 * Renders the news filters screen in Compose previews with fixed data. Preview passes NewsFilters
 * the state from previewState and empty lambdas for its six callbacks, so the layout can be
 * inspected but never changes. previewState builds a date range and seven providers with ids 1 to
 * 7. Four are selected (1, 2, 3 and 5) and three are not (4, 6 and 7). The logo letters C and B
 * each appear twice, while ids and titles stay distinct. A change to NewsFilters' parameters or to
 * the constructors called here has to be mirrored in this file for it to compile.
 */
package com.jalveno.app.ui.feature.explore.news.filters.ui.compose

import androidx.compose.foundation.background
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentListOf
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.padding
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.explore.news.providers.ProviderImageState
import com.jalveno.app.compose.feature.explore.news.providers.ProviderItem
import com.jalveno.app.compose.feature.explore.news.providers.ProviderItemState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButton
import com.jalveno.app.compose.ui_kit.buttons.api.TextButton
import com.jalveno.app.compose.ui_kit.inputs.Dropdown
import com.jalveno.app.compose.ui_kit.inputs.DropdownState
import com.jalveno.app.compose.ui_kit.inputs.IconSize
import com.jalveno.app.compose.ui_kit.inputs.IconState
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.explore.news.filters.R
import com.jalveno.app.ui.feature.explore.news.filters.ui.NewsFiltersViewState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.theme.ThemeAccessors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * It is private and nothing in this file calls it; the preview annotations above are what get it
 * rendered.
 */
@VisiblePreview
@NightModePreview
@DeviceSizePreviews
@Composable
private fun Preview() {
    // PreviewContent and lightMode wrap the screen, so NewsFilters receives only state and
    // callbacks and needs no fragment or view model.
    PreviewContent {
        lightMode {
            // Every callback is empty and the state comes straight from previewState, with nothing
            // held between compositions. A tap therefore changes nothing: toggling Cointelegraph
            // (id 4) leaves it unselected, and Reset or Apply keeps the same seven rows.
            NewsFilters(
                state = previewState(),
                onCloseClick = {},
                onResetClick = {},
                onDateRangeClick = {},
                onProviderToggle = {},
                onApplyClick = { }
            )
        }
    }
}

/**
 * Sample data for previews only. The non-breaking space before the dash keeps the first date and
 * the dash on the same line. The empty logo URLs leave only the one-letter names to show, and the
 * mix of selected and unselected rows shows both toggle states.
 */
private fun previewState() = NewsFiltersViewState(
    dateRangeString = "11.17.2021\u00a0\u2014 11.26.2021",
    providers = persistentListOf(
        ProviderItemState(
            id = "1",
            logoState = ProviderImageState(url = "", name = "D"),
            title = "Decrypt",
            updateDate = "Updated 5 min. ago",
            isSelected = true
        ),
        ProviderItemState(
            id = "2",
            logoState = ProviderImageState(url = "", name = "R"),
            title = "Reuters",
            updateDate = "Updated on Feb 16, 2022",
            isSelected = true
        ),
        ProviderItemState(
            id = "3",
            logoState = ProviderImageState(url = "", name = "B"),
            title = "Bloomberg News",
            updateDate = "Updated on Feb 12, 2022",
            isSelected = true
        ),
        ProviderItemState(
            id = "4",
            logoState = ProviderImageState(url = "", name = "C"),
            title = "Cointelegraph",
            updateDate = "Updated on Feb 11, 2022",
            isSelected = false
        ),
        ProviderItemState(
            id = "5",
            logoState = ProviderImageState(url = "", name = "C"),
            title = "Coindesk",
            updateDate = "Updated 14 h. ago",
            isSelected = true
        ),
        ProviderItemState(
            id = "6",
            logoState = ProviderImageState(url = "", name = "B"),
            title = "Beincrypto",
            updateDate = "Updated 2 h. ago",
            isSelected = false
        ),
        ProviderItemState(
            id = "7",
            logoState = ProviderImageState(url = "", name = "U"),
            title = "Unconfirmed",
            updateDate = "Updated on Jan 25, 2023",
            isSelected = false
        )
    )
)
