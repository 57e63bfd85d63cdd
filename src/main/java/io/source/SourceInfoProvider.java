/*
 * Declares one accessor, getInfo, whose aa.b_2 result is marked non-null.
 */
package io.source;

import org.jetbrains.annotations.NotNull;

public abstract interface SourceInfoProvider {
   @NotNull
   aa.b_2 getInfo();
}
