/*
 * Injectable class that takes no dependencies and declares no members.
 */
package com.jalveno.app.sdk.feature.buy.country.domain

import javax.inject.Inject

internal class CountryStatesInteractor @Inject constructor(
) {
}
