package com.jalveno.app.base.data.network

import y90.d0_2

/**
 * The public client serves PublicApiFactoryImpl, and the authorized client serves ApiFactoryImpl.
 */
interface ClientFactory {
    fun getPublicClient(): d0_2
    fun getAuthorizedClient(): d0_2
}
