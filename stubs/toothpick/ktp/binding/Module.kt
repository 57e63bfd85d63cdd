// Stand-in for Toothpick's Kotlin DSL (toothpick-ktp, not served on Maven Central): module { }.
// The bindings are the real toothpick.config.Module of toothpick 3.1.0.
package toothpick.ktp.binding

import toothpick.config.Module

fun module(bindings: Module.() -> Unit): Module = Module().apply(bindings)
