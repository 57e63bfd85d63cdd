/*
 * Implements p_2 by forwarding a, c, d and j, with their arguments and results, to one l0_2
 * instance built with fixed arguments, so its state carries across calls. The no-argument
 * constructor and release do nothing of their own.
 */
package image.png;

import f7.d_2;
import f7.o_2;
import f7.v_2;
import f7.y_2;

import java.io.EOFException;
import java.io.InterruptedIOException;

import w7.i0_2;
import w7.l0_2;
import w7.p_2;
import w7.q_2;
import w7.r_2;

public final class PngReader implements p_2 {

   /**
    * Arguments are passed to l0_2 as given; no other setup happens here.
    */
   private final l0_2 reader = new l0_2(35152, 2, "image/png");

   @Override
   public void a(long position, long timestamp) {
      this.reader.a(position, timestamp);
   }

   @Override
   public boolean c(q_2 input) throws f7.a_2.a_3, d_2.a_2, o_2.a_2, f7.q_2, v_2.a_2, y_2.a_2, EOFException, InterruptedIOException {
      return this.reader.c(input);
   }

   @Override
   public int d(q_2 input, i0_2 target) throws f7.a_2.a_3, d_2.a_2, o_2.a_2, f7.q_2, v_2.a_2, y_2.a_2, EOFException, InterruptedIOException {
      return this.reader.d(input, target);
   }

   @Override
   public void j(r_2 output) {
      this.reader.j(output);
   }

   public PngReader() {
   }

   @Override
   public void release() {
   }
}
