/*
 * Composables that lay out banner previews. itemContent wraps bannerTypeList in a Surface.
 * bannerTypeList walks every RpBannerType entry and, for each one, builds a state with
 * RpBannerViewState.create and passes it to RpBannerContent. iconPreview and textPreview each show
 * one resource on its own.
 */
package com.jalveno.app.ui.feature.referralprogram.banner.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.icon
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.ui.feature.referralprogram.banner.ui.RpBannerViewState

@Composable
internal fun itemContent(isVisible: Boolean) {
    Surface {
        bannerTypeList()
    }
}

@Composable
internal fun bannerTypeList() {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One banner per type, each with no-op click handlers
        RpBannerViewState.Data.RpBannerType.entries.forEach {
            // The label above each banner names its enum entry, so the stacked banners can be told
            // apart.
            Text(text = "type = $it")
            val data = RpBannerViewState.create(it)
            RpBannerContent(data, {}, {})
            // The 16 dp gap follows every banner, the last one included.
            sizedSpacer(16.dp)
        }
    }
}

@Composable
internal fun iconPreview() {
    icon(painter = painterResource(id = R.drawable.O))
}

@Composable
internal fun textPreview() {
    // The 6 dp spacer is emitted before the text, so a column parent places the gap above it.
    sizedSpacer(height = 6.dp)
    Text(
        text = stringResource(R.string.L2),
        style = MaterialTheme.typography.body1,
        color = MaterialTheme.colors.onSurface
    )
}
