/*
 * Repository contract for link shortening, bound to LinkShorteningRepositoryImpl as a singleton.
 */
package com.jalveno.app.sdk.feature.linksshortening.domain

internal interface LinkShorteningRepository {
}
