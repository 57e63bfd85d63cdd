/*
 * Records which action opened the providers sheet, so the matching click event gets logged.
 */
package com.jalveno.app.widget.buycalculator.ui

enum class ProvidersOpenSource { PayWithClick, ProviderClick, BuyOperationShowProvidersClick }
