/*
 * Groups the three click handlers that Agreements wires to its link spans.
 */
package com.jalveno.app.ui.feature.auth.ui.auth.compose

data class AgreementsCallbacks(
    val onOpenTermsOfUse: () -> Unit,
    val onOpenPrivacyPolicy: () -> Unit,
    val onOpenKycAmlPolicy: () -> Unit,
)
