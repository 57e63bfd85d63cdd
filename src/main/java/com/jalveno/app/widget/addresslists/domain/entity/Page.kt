/*
 * Bundles one page's index, display data, callbacks, state and pending actions into a single
 * value.
 */
package com.jalveno.app.widget.addresslists.domain.entity

data class Page(
    val index: Int,
    val ui: PageUiData,
    val callbacks: PageCallbacks,
    val state: PageState,
    val actions: PageActions
)
