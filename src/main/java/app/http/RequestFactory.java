/*
 * Builds a request object from a variable list of arguments.
 */
package app.http;

import com.segment.analytics.kotlin.core.h_2;

import org.jetbrains.annotations.NotNull;

public interface RequestFactory {
   @NotNull
   h_2 create(@NotNull Object... params);
}
