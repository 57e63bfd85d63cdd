/*
 * Declares a sealed holder that privately keeps a no-argument block returning Any?.
 */
package app.predicate

sealed class LazyHolder(private val block: () -> Any?)
