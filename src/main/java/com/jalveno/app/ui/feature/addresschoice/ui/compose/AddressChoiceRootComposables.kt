/*
 * Holds shared composables for the address-choice screen: a top bar made of a single themed
 * divider, and a private preview that renders AddressChoiceRoot from preview data.
 */
package com.jalveno.app.ui.feature.addresschoice.ui.compose

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import colors.ColorAccessors
import com.jalveno.app.widget.addresslists.ui.compose.addressesPreviewData

object AddressChoiceRootComposables {

    /**
     * Kept as a stored value so one lambda can be passed wherever a composable top-bar slot is
     * expected.
     */
    val topBarLambda: @Composable () -> Unit = @Composable {
        HorizontalDivider(color = ColorAccessors.colors.divider)
    }

    /**
     * The Boolean is ignored, and the preview starts at index 0 with no-op blocks.
     */
    private val addressChoicePreviewLambda: @Composable (Boolean) -> Unit = @Composable { _ ->
        AddressChoiceRoot(
            previewState(),
            0,
            addressesPreviewData(),
            previewCallbacks(),
            {},
            {}
        )
    }
}
