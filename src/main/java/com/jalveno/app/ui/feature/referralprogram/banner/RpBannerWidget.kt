/*
 * Public entry composable for the referral program banner; it only passes the caller's modifier on
 * to RpBannerRoot and adds no state or layout of its own.
 */
package com.jalveno.app.ui.feature.referralprogram.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.ui.feature.referralprogram.banner.ui.compose.RpBannerRoot

/**
 * Публичный входной компонент виджета «Referral Program banner».
 */
@Composable
fun RpBannerWidget(
    modifier: Modifier = Modifier,
) {
    RpBannerRoot(modifier = modifier)
}
