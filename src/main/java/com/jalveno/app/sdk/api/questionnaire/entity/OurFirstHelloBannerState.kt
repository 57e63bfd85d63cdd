/*
 * Two-state banner availability, with data objects giving readable toString output.
 */
package com.jalveno.app.sdk.api.questionnaire.entity

sealed interface OurFirstHelloBannerState {

    data object Available : OurFirstHelloBannerState

    data object Unavailable : OurFirstHelloBannerState

}
