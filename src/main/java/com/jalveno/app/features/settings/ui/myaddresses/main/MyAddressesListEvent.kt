/*
 * One-off list outcomes. Only ExtraIdCopied carries data, the copied extra ID's name; the others
 * are singletons.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main

sealed class MyAddressesListEvent {
    class ExtraIdCopied(val extraIdName: String) : MyAddressesListEvent()
    object AddressCopied : MyAddressesListEvent()
    object Created : MyAddressesListEvent()
    object Updated : MyAddressesListEvent()
    object Deleted : MyAddressesListEvent()
}
