/*
 * Result of loading coin info: the CoinInfo payload on success, or a CoinInfoError held in one of
 * two sealed Error cases, Recoverable or Unrecoverable.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.domain

import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoError

internal sealed interface DataLoadResult {
    class Success(val payload: CoinInfo) : DataLoadResult

    sealed interface Error : DataLoadResult {
        class Recoverable(val error: CoinInfoError) : Error
        class Unrecoverable(val error: CoinInfoError) : Error
    }
}
