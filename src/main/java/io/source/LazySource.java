/*
 * Wraps a path in source as a ScopedResource whose BuyFlow stream is opened lazily, only when
 * first needed, and then reused. use hands that stream to the caller's block, and close closes its
 * byte stream.
 */
package io.source;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class LazySource implements ScopedResource {
   public LazySource(@NotNull aa.c_2 source, @NotNull String path) {
      this.source = source;
      this.path = path;
      // Stores the opener lambda; nothing is opened in the constructor.
      this.lazyStream = x50.p_2.a(() -> openStream(this));
   }

   // Opens the stream on first access of the lazy value
   private static final BuyFlow openStream(LazySource lazySource) {
      return new BuyFlow((da.a_2) lazySource.source.open(lazySource.path));
   }

   private final BuyFlow getStream() {
      return (BuyFlow)this.lazyStream.getValue();
   }

   @Override
   public Object use(boolean flag, Function2 block, Continuation continuation) {
      // flag is ignored; the block receives the stream, which opens here on first use.
      return block.invoke(this.getStream(), continuation);
   }

   @Override
   public void close() {
      // Calling close before any use still opens the stream, because getStream forces the lazy
      // value.
      this.getStream().getByteStream().close();
   }

   @NotNull
   private final aa.c_2 source;
   @NotNull
   private final String path;
   private final x50.o_2 lazyStream;
}
