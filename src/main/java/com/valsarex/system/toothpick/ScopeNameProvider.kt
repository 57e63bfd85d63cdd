package com.valsarex.system.toothpick

/**
 * A fragment that owns a DI scope; the fragments inside it take their scope from it (scopeName).
 */
interface ScopeNameProvider {

    val providedScopeName: String
}
