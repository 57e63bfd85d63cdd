/*
 * Models the Safepal promo as a five-case load state whose data, SafepalState, pairs participation
 * with a separate joining progress; the two extension properties read either field out of Data or
 * DataAndLoading and give null in the three None cases.
 */
package com.jalveno.app.sdk.api.promos.entity

internal sealed interface SafepalPromoState {
    object None : SafepalPromoState
    object NoneAndLoading : SafepalPromoState
    data class NoneAndError(val cause: SafepalPromoError) : SafepalPromoState
    data class Data(val data: SafepalState) : SafepalPromoState
    data class DataAndLoading(val data: SafepalState) : SafepalPromoState
}

/**
 * Progress of a join request, kept inside SafepalState independently of the outer load state, so a
 * join can be Loading while the promo is plain Data.
 */
internal sealed interface SafepalPromoJoiningState {
    object None : SafepalPromoJoiningState
    object Loading : SafepalPromoJoiningState
    object Success : SafepalPromoJoiningState
    data class Error(val cause: SafepalPromoError) : SafepalPromoJoiningState
}

/**
 * Null means nothing is loaded, which differs from a loaded NonParticipant.
 */
internal val SafepalPromoState.participationState: PromoParticipationState?
    get() = when (this) {
        is SafepalPromoState.Data -> data.participationState
        is SafepalPromoState.DataAndLoading -> data.participationState
        is SafepalPromoState.None -> null
        is SafepalPromoState.NoneAndError -> null
        is SafepalPromoState.NoneAndLoading -> null
    }

/**
 * Null means no SafepalState is loaded, unlike the loaded None case.
 */
internal val SafepalPromoState.joiningState: SafepalPromoJoiningState?
    get() = when (this) {
        is SafepalPromoState.Data -> data.joiningState
        is SafepalPromoState.DataAndLoading -> data.joiningState
        is SafepalPromoState.None -> null
        is SafepalPromoState.NoneAndError -> null
        is SafepalPromoState.NoneAndLoading -> null
    }
