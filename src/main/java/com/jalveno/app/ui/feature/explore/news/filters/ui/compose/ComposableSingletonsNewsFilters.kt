/*
 * Holds reusable composable lambdas for the news filters UI. One is a column header showing the
 * filters title in capitals. Another renders newsFilters with the preview state and no-op
 * callbacks, and a third wraps that in a Surface.
 */
package com.jalveno.app.ui.feature.explore.news.filters.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccessors
import com.jalveno.app.base.presentation.compose.padding
import com.jalveno.app.ui.feature.explore.news.filters.R

internal object ComposableSingletonsNewsFilters {
    // Preview wrapper; the Boolean argument is not used
    val previewSurface: @Composable (Boolean) -> Unit = { _: Boolean ->
        Surface(content = filtersPreview)
    }

    /**
     * The ColumnScope receiver means this header can only be placed inside a Column. The resource
     * text is uppercased at composition, so it need not be stored in capitals.
     */
    val sectionHeader: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.news_filters_header).uppercase(),
            modifier = Modifier.padding(start = 22.dp, top = 16.dp),
            color = colorResource(R.color.news_filters_header_text),
            style = ThemeAccessors.typography.body
        )
    }

    /**
     * Every callback does nothing, so tapping apply, reset, close, a provider or the date range
     * has no effect here.
     */
    val filtersPreview: @Composable () -> Unit = {
        val viewState = preview
        newsFilters(
            viewState = viewState,
            onApplyClick = { },
            onResetClick = { },
            onCloseClick = { },
            onProviderToggle = { },
            onDateRangeClick = { }
        )
    }
}
