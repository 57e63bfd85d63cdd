/*
 * Holds the referrer id the interactor persists; setting null clears it.
 */
package com.jalveno.app.sdk.feature.referafriend.domain

interface ReferAFriendRepository {
    var referrerId: String?
}
