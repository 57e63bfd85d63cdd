/*
 * Declares a sealed matcher that executes against a LazyHolder and internally tests whether it
 * accepts one.
 */
package app.predicate

sealed class Matcher {

    abstract fun execute(holder: LazyHolder): Any?
    internal abstract fun accepts(holder: LazyHolder): Boolean
}
