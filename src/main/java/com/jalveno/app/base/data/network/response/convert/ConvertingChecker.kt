/*
 * Null checks for response conversion; each failure throws ConvertException quoting the binding
 * name.
 */
package com.jalveno.app.base.data.network.response.convert

internal fun <T> checkNotNull(payload: T?, binding: String): T {
  if (payload == null) throw ConvertException(
      "'$binding' must not be null")
  return payload
}

internal fun <T, R> mapListChecked(list: List<T>?, get: (T) -> R, binding: String): List<R> =
    list.mapList(get) ?: throw ConvertException(
        "'$binding' must not be null")

/**
 * A null list yields null here, which mapListChecked then reports as an error.
 */
internal fun <T, R> List<T>?.mapList(get: (T) -> R): List<R>? = this?.map(get)
