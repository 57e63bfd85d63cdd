/*
 * Exposes one string property, cpf, that callers can read and write.
 */
package com.jalveno.app.sdk.api.buy.confirm

interface CPFFeature {
    var cpf: String
}
