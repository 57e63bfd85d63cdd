/*
 * Models a resource as one of four states: the None and Loading singletons, which keep the base
 * identity equality, and Content and Error, which override it to compare by value or by cause
 * class.
 */
package com.jalveno.app.base.domain.lcen

/**
 * Loading-Content-Error states of a resource.
 * |- None - no state yet
 * |- Loading - waiting for the result
 * |- Content - result with some data
 * |- Error - failure with its cause
 */
sealed class LcenState<out T> {

    /**
     * Null for every state but Content, so callers can read the value without a type check.
     */
    val contentValue get() = (this as? Content<*>)?.value

    class Content<C : Any>(val value: C) : LcenState<C>() {
        fun withValue(value: C) = Content(value)
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Content<*>) return false
            return value == other.value
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "Content(value=$value)"
    }

    class Error(val throwable: Throwable) : LcenState<Nothing>() {

        constructor(message: String) : this(RuntimeException(message))

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false
            // Only the cause's class is compared, so Error("a") equals Error("b") because both
            // wrap a RuntimeException.
            if (throwable::class.java != other.throwable::class.java) return false

            return true
        }

        override fun hashCode(): Int {
            // super.hashCode() is the base javaClass hash, which is the same for every Error, so
            // the hash stays consistent with class-only equality.
            var result = super.hashCode()
            result = 31 * result + throwable::class.java.hashCode()
            return result
        }

        override fun toString(): String = "Error(value=$throwable)"
    }

    object Loading : LcenState<Nothing>()

    object None : LcenState<Nothing>()

    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = javaClass.hashCode()
    override fun toString(): String = javaClass.simpleName
}
