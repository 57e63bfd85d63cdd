/*
 * Exposes the Safepal promo banner as a composable by passing the modifier to SafepalBannerRoot.
 */
package com.jalveno.app.widget.safepal.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.safepal.banner.ui.compose.SafepalBannerRoot

@Composable
fun SafepalBannerWidget(
    modifier: Modifier = Modifier
) {
    SafepalBannerRoot(modifier)
}
