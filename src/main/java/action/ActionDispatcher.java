/*
 * Declares one dispatch call that takes a y_2 target, a no-argument provider function and a Kotlin
 * coroutine continuation.
 */
package action;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import x3.y_2;

import z3.j_2;

public interface ActionDispatcher extends j_2 {
    Object dispatch(y_2 target, Function0 provider, Continuation continuation);
}
