/*
 * Defines an AutoCloseable resource whose close declares no checked exception, and whose use runs
 * a block with a continuation.
 */
package io.source;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract interface ScopedResource extends AutoCloseable {
   @Override
   void close();

   /**
    * Carries any value, null included, inside a Throwable.
    */
   public static final class ResultException extends Throwable {
      public ResultException(@Nullable Object value) {
         this.value = value;
      }

      @Nullable
      public final Object getValue() {
         return this.value;
      }

      @Nullable
      private final Object value;
   }

   Object use(boolean flag, Function2 block, Continuation continuation);
}
