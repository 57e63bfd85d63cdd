/*
 * Tells whether the address is being created or updated.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose

enum class OperationType {
    Creation, Update
}
