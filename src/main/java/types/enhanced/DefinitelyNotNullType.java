/*
 * Wraps a delegate type and reports it as not nullable: I0 answers false and y0 answers true.
 * Copies with new attributes (N0, P0_2) or a new delegate (S0) always create a new wrapper and
 * leave this one unchanged. B0 converts another type, plain or flexible, into its not-null form.
 */
package types.enhanced;

import org.jetbrains.annotations.NotNull;

import p80.a0_2;
import p80.c1_2;
import p80.g0_2;
import p80.h0_2;
import p80.l0_2;
import p80.o0_2;
import p80.s1_2;
import p80.u1_2;
import p80.v1_2;

public final class DefinitelyNotNullType extends p80.r_2 implements l0_2 {
    private final o0_2 delegate;

    public DefinitelyNotNullType(@NotNull o0_2 delegate) {
        this.delegate = delegate;
    }

    private final o0_2 makeNotNullable(o0_2 type) {
        // The non-nullable copy is wrapped again only when u80.a_2.t holds for the original type;
        // otherwise the plain O0_2(false) result is returned.
        o0_2 notNullable = type.O0_2(false);
        return u80.a_2.t(type) ? new DefinitelyNotNullType(notNullable) : notNullable;
    }

    @Override
    public g0_2 B0(g0_2 type) {
        v1_2 unwrapped = type.K0();
        // Types for which neither u80.a_2.t nor s1_2.l holds come back unchanged.
        if (!u80.a_2.t(unwrapped) && !s1_2.l(unwrapped)) {
            return unwrapped;
        }
        if (unwrapped instanceof o0_2) {
            return makeNotNullable((o0_2) unwrapped);
        }
        if (unwrapped instanceof a0_2) {
            a0_2 flexibleType = (a0_2) unwrapped;
            // For a0_2, both bounds are converted separately, paired with h0_2.d, and passed to
            // u1_2.d together with u1_2.a of the original.
            return u1_2.d(h0_2.d(makeNotNullable(flexibleType.P0()), makeNotNullable(flexibleType.Q0())), u1_2.a(unwrapped));
        }
        throw new IllegalStateException(("Incorrect type: " + unwrapped).toString());
    }

    @Override
    public boolean I0() {
        return false;
    }

    @Override
    public v1_2 L0(boolean nullable) {
        return O0_2(nullable);
    }

    @Override
    @NotNull
    public o0_2 O0_2(boolean nullable) {
        // Asking for a nullable copy drops the wrapper and makes the delegate nullable.
        return nullable ? Q0().O0_2(true) : this;
    }

    @Override
    @NotNull
    public o0_2 P0_2(@NotNull c1_2 attributes) {
        return N0(attributes);
    }

    @Override
    @NotNull
    protected o0_2 Q0() {
        return this.delegate;
    }

    @Override
    @NotNull
    public DefinitelyNotNullType N0(@NotNull c1_2 attributes) {
        return new DefinitelyNotNullType(Q0().P0_2(attributes));
    }

    @Override
    @NotNull
    public DefinitelyNotNullType S0(@NotNull o0_2 delegate) {
        return new DefinitelyNotNullType(delegate);
    }

    @Override
    public boolean y0() {
        return true;
    }
}
