/*
 * Domain class that receives the LinkShorteningRepository and the @LogTagName log tag through
 * constructor injection.
 */
package com.jalveno.app.sdk.feature.linksshortening.domain

import com.jalveno.app.sdk.feature.linksshortening.di.LogTagName
import javax.inject.Inject

internal class LinkShorteningInteractor @Inject constructor(
    private val repository: LinkShorteningRepository,
    @LogTagName private val logTag: String
) {

}
