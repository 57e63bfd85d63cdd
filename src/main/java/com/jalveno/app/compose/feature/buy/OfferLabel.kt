/*
 * Fixed set of offer labels, with no data attached to any entry.
 */
package com.jalveno.app.compose.feature.buy

enum class OfferLabel {
    BestOffer,
    TopPick,
    GreatPick,
    Off75Percent,
    Off50Percent,
    Off25Percent,
}
