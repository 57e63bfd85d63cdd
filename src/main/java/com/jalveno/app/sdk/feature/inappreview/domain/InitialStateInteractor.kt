/*
 * Supplies the state the in-app review store starts from, which is always None.
 */
package com.jalveno.app.sdk.feature.inappreview.domain

import com.jalveno.app.sdk.api.inappreview.entity.InAppReviewState

import javax.inject.Inject

class InitialStateInteractor @Inject constructor() {

    fun initialState(): InAppReviewState {
        return InAppReviewState.None
    }

}
