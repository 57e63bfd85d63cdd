package com.jalveno.app.ui.feature.buy.offerchoice.ui

/**
 * Null for every state other than Data, letting callers use ?. instead of a type check.
 */
fun OffersListState.asOffersListData(): OffersListState.Data? = this as? OffersListState.Data
