/*
 * Flags for actions a page should perform; scrollToTop defaults to false.
 */
package com.jalveno.app.widget.addresslists.domain.entity

data class PageActions(
    val scrollToTop: Boolean = false
)
