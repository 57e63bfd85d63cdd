package com.valsarex.system.toothpick

/**
 * Carries a primitive or String value as a DI binding.
 */
class PrimitiveWrapper<T>(val value: T)
