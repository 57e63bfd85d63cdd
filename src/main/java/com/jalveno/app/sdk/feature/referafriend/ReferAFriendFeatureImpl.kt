package com.jalveno.app.sdk.feature.referafriend

import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.referafriend.entity.ReferAFriendState
import com.jalveno.app.sdk.feature.referafriend.domain.ReferAFriendInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class ReferAFriendFeatureImpl @Inject constructor(
    private val interactor: ReferAFriendInteractor
) : ReferAFriendFeature {
    /**
     * The interactor's flow is fetched once at construction, so every state read returns this
     * same instance.
     */
    override val state: StateFlow<ReferAFriendState> = interactor.getState()
    override fun submitReferrerId(id: String) {
        interactor.setFriendReferrerId(id)
    }
}
