/*
 * Implements LinkShorteningRepository, receiving the injected Dispatchers and the String qualified
 * with @LogTagName, which the Toothpick module binds from its logTag argument.
 */
package com.jalveno.app.sdk.feature.linksshortening.data

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.feature.linksshortening.di.LogTagName
import com.jalveno.app.sdk.feature.linksshortening.domain.LinkShorteningRepository
import javax.inject.Inject

internal class LinkShorteningRepositoryImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    @LogTagName private val logTag: String
) : LinkShorteningRepository {

}
