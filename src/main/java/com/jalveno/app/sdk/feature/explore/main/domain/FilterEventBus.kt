/*
 * Provides an injectable StateEventsBus of ExploreMainFilter. It passes a default-constructed
 * ExploreMainFilter to the base class as defaultValue.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import com.jalveno.app.base.domain.events.StateEventsBus
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.main.entity.ExploreMainFilter
import javax.inject.Inject

internal class FilterEventBus @Inject constructor(
    private val envCoroutineScope: EnvCoroutineScope
) : StateEventsBus<ExploreMainFilter>(
    defaultValue = ExploreMainFilter(),
)
