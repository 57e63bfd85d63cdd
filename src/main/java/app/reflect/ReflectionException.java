/*
 * Checked exception that carries the given IllegalAccessException as its cause.
 */
package app.reflect;

import org.jetbrains.annotations.NotNull;

/** Wraps an IllegalAccessException. */
public final class ReflectionException extends Exception {

    public ReflectionException(@NotNull IllegalAccessException exc) {
        super((Throwable)exc);
    }


}
