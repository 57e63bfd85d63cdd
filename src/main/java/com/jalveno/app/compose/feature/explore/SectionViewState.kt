/*
 * Pairs a section's displayable title with the key its button reports.
 */
package com.jalveno.app.compose.feature.explore

import com.jalveno.app.base.resources.TextResource

data class SectionViewState(
    val title: TextResource,
    val key: String,
)
