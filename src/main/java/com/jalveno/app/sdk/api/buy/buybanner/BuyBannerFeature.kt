/*
 * Declares an interface with no members, usable only as a type.
 */
package com.jalveno.app.sdk.api.buy.buybanner

interface BuyBannerFeature
