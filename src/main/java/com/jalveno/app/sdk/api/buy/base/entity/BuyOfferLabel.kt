/*
 * Lists the labels that can mark a buy offer.
 */
package com.jalveno.app.sdk.api.buy.base.entity

enum class BuyOfferLabel {
    BestOffer,

    TopPick,

    GreatPick,

    Off75Percent,

    Off50Percent,

    Off25Percent,
}
