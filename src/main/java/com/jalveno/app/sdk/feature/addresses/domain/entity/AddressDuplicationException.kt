package com.jalveno.app.sdk.feature.addresses.domain.entity

/**
 * Thrown when the address is already added.
 */
class AddressDuplicationException : RuntimeException()
