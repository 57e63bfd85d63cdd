/*
 * Unchecked exception pairing a message with its underlying cause.
 */
package resources;

import org.jetbrains.annotations.NotNull;

public final class ResourceException extends RuntimeException {
    public ResourceException(@NotNull String message, @NotNull Throwable cause) {
        super(message, cause);
    }
}
