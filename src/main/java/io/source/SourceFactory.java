/*
 * Both factories return a FileSource over path in source as a ScopedResource. The range variant
 * also passes start and end unchanged.
 */
package io.source;

import org.jetbrains.annotations.NotNull;

public abstract class SourceFactory {
   @NotNull
   public static final ScopedResource createSourceRange(@NotNull aa.c_2 source, @NotNull String path, int start, int end) {
      return new FileSource(source, path, start, end);
   }

   @NotNull
   public static final ScopedResource createSource(@NotNull aa.c_2 source, @NotNull String path) {
      return new FileSource(source, path);
   }
}
