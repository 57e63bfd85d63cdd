package com.jalveno.app.compose.feature.explore.news

import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.TextResource

/**
 * When a news item was published: a relative time ("12 minutes ago") or a date.
 */
sealed interface PublicationTime {
    data class Time(val value: TextResource) : PublicationTime
    data class Date(val value: DateResource) : PublicationTime
}
