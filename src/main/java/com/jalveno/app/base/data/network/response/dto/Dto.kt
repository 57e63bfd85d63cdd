/*
 * Declares a generic contract for types that expose a nullable payload of type T.
 */
package com.jalveno.app.base.data.network.response.dto

interface Dto<T> {
    val payload: T?
}
