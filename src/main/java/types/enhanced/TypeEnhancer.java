/*
 * Rewrites a type according to per-position qualifiers and returns null when nothing changes.
 * enhance unwraps the input with K0 and starts at index 0. enhanceType splits flexible types into
 * two bounds and passes each bound, or an inflexible type, to enhanceSimpleType, which recurses
 * into enhanceType for every type argument. Indices are assigned depth-first: a type takes its own
 * index and its arguments take the following ones. Each call therefore reports how many indices it
 * consumed, and the caller advances by that count. settings only decides how not-null results are
 * wrapped.
 */
package types.enhanced;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p80.a0_2;
import p80.c1_2;
import p80.d0_2;
import p80.d1_2;
import p80.g0_2;
import p80.g1_2;
import p80.h0_2;
import p80.i0_2;
import p80.k1_2;
import p80.n0_2;
import p80.o0_2;
import p80.s0_2;
import p80.s1_2;
import p80.u1_2;
import p80.v1_2;

import x50.t_2;

import y60.e1_2;

public final class TypeEnhancer {

    @NotNull
    private final k70.c_2 settings;

    /**
     * Result for one simple type. type is null when nothing changed. consumedCount is the number
     * of qualifier indices used by the type and its argument subtrees. nullable tells enhanceType
     * to wrap the result with u1_2.d together with the original type.
     */
    private static final class EnhancedArgumentResult {

        @Nullable
        private final o0_2 type;

        private final int consumedCount;

        private final boolean nullable;

        public EnhancedArgumentResult(@Nullable o0_2 type, int consumedCount, boolean nullable) {
            this.type = type;
            this.consumedCount = consumedCount;
            this.nullable = nullable;
        }

        public final int getConsumedCount() {
            return this.consumedCount;
        }

        @Nullable
        public final o0_2 getType() {
            return this.type;
        }

        public final boolean isNullable() {
            return this.nullable;
        }
    }

    /**
     * Like EnhancedArgumentResult but without the nullable flag; a null type again means the input
     * is kept as is.
     */
    private static final class EnhancedTypeResult {

        private final int consumedCount;

        @Nullable
        private final g0_2 type;

        public EnhancedTypeResult(@Nullable g0_2 type, int consumedCount) {
            this.type = type;
            this.consumedCount = consumedCount;
        }

        public final int getConsumedCount() {
            return this.consumedCount;
        }

        @Nullable
        public final g0_2 getType() {
            return this.type;
        }
    }

    public TypeEnhancer(@NotNull k70.c_2 settings) {
        this.settings = settings;
    }

    /**
     * Returns no change and a count of 1 when RawTypes.isRaw(position) is false and the type has
     * no arguments, or when H0().m() yields no classifier. Otherwise it may replace the
     * classifier, the nullability and each argument.
     */
    private final EnhancedArgumentResult enhanceSimpleType(o0_2 type, @NotNull Function1 qualifiers, int index, @NotNull TypeComponentPosition position, boolean isRawType, boolean skipRawArguments) {
        boolean isRaw = RawTypes.isRaw(position);
        // A value of 0 leaves arguments untouched and makes them consume no indices, so this
        // type's consumedCount comes out as 1.
        int enhanceArguments = skipRawArguments && isRawType ? 0 : 1;
        if (isRaw || !type.F0().isEmpty()) {
            y60.h_2 classifier = type.H0().m();
            if (classifier == null) {
                return new EnhancedArgumentResult(null, 1, false);
            }
            TypeQualifier typeQualifier = (TypeQualifier) qualifiers.invoke(Integer.valueOf(index));
            y60.h_2 enhancedClassifier = EnhancementUtils.findEnhancedClassifier(classifier, typeQualifier, position);
            Boolean nullabilityOverride = EnhancementUtils.findNullabilityOverride(typeQualifier, position);
            g1_2 typeConstructor = enhancedClassifier != null ? enhancedClassifier.h() : null;
            // Arguments start right after this type's own index. For example, a type at index 0
            // with two arguments that each consume 1 ends with argumentIndex 3 and consumedCount
            // 3.
            int argumentIndex = index + 1;
            if (typeConstructor == null) {
                typeConstructor = type.H0();
            }
            Iterable arguments = type.F0();
            Iterable parameters = typeConstructor.getParameters();
            ArrayList enhancedArguments = new ArrayList(Math.min(CollectionsKt.w(arguments, 10), CollectionsKt.w(parameters, 10)));
            Iterator it = arguments.iterator();
            Iterator it2 = parameters.iterator();
            // Arguments and parameters are paired only up to the shorter list, so extra entries on
            // either side get no enhanced entry.
            while (it.hasNext() && it2.hasNext()) {
                Object next = it.next();
                e1_2 parameter = (e1_2) it2.next();
                k1_2 argument = (k1_2) next;
                // Each argument falls into one of three cases. With enhancement off, nothing
                // changes and no index is used. When a() is false, the argument type is enhanced
                // recursively at argumentIndex. When a() is true, only a FORCE_FLEXIBILITY
                // qualifier changes it, to an h0_2.d pair of its d0_2.c bound made non-nullable
                // and its d0_2.d bound made nullable, and it takes one index either way.
                EnhancedTypeResult enhancedArgument = enhanceArguments == 0 ? new EnhancedTypeResult(null, 0) : !argument.a() ? enhanceType(argument.getType().K0(), qualifiers, argumentIndex, skipRawArguments) : ((TypeQualifier) qualifiers.invoke(Integer.valueOf(argumentIndex))).getNullability() == NullabilityQualifier.FORCE_FLEXIBILITY ? new EnhancedTypeResult(h0_2.d(d0_2.c(argument.getType().K0()).O0_2(false), d0_2.d(argument.getType().K0()).O0_2(true)), 1) : new EnhancedTypeResult(null, 1);
                argumentIndex += enhancedArgument.getConsumedCount();
                // A null entry keeps the original argument. When the classifier was replaced,
                // unchanged arguments are still rebuilt against the new parameter, and an argument
                // whose a() is true becomes s1_2.s(parameter).
                enhancedArguments.add(enhancedArgument.getType() != null ? u80.a_2.f(enhancedArgument.getType(), argument.b(), parameter) : enhancedClassifier != null && !argument.a() ? u80.a_2.f(argument.getType(), argument.b(), parameter) : enhancedClassifier != null ? s1_2.s(parameter) : null);
            }
            int consumedCount = argumentIndex - index;
            boolean hasEnhancedArgument = false;
            if (!enhancedArguments.isEmpty()) {
                Iterator it3 = enhancedArguments.iterator();
                while (it3.hasNext()) {
                    if (((k1_2) it3.next()) != null) {
                        hasEnhancedArgument = true;
                        break;
                    }
                }
            }
            // A new type is built only if the classifier, the nullability or at least one argument
            // changed. Otherwise null is returned, but the consumed count is still reported so the
            // caller's index stays aligned.
            if (enhancedClassifier != null || nullabilityOverride != null || hasEnhancedArgument) {
                // The original annotations are merged with getNullableAnnotations() when the
                // classifier changed and with getNotNullAnnotations() when a nullability override
                // exists.
                c1_2 attributes = d1_2.b(EnhancementUtils.mergeAnnotations(CollectionsKt.q(new z60.g_2[]{type.getAnnotations(), enhancedClassifier != null ? EnhancementUtils.getNullableAnnotations() : null, nullabilityOverride != null ? EnhancementUtils.getNotNullAnnotations() : null})));
                Iterable originalArguments = type.F0();
                Iterator it4 = enhancedArguments.iterator();
                Iterator it5 = originalArguments.iterator();
                ArrayList newArguments = new ArrayList(Math.min(CollectionsKt.w(enhancedArguments, 10), CollectionsKt.w(originalArguments, 10)));
                // Zips enhancedArguments with the original arguments and takes the enhanced entry
                // wherever one exists.
                while (it4.hasNext() && it5.hasNext()) {
                    Object next2 = it4.next();
                    k1_2 originalArgument = (k1_2) it5.next();
                    k1_2 enhanced = (k1_2) next2;
                    if (enhanced != null) {
                        originalArgument = enhanced;
                    }
                    newArguments.add(originalArgument);
                }
                // When an override is present it replaces the type's own I0() flag.
                o0_2 enhancedType = h0_2.l(attributes, typeConstructor, newArguments, nullabilityOverride != null ? nullabilityOverride.booleanValue() : type.I0(), null, 16, null);
                // A not-null qualifier passes the rebuilt type through enhanceNullability as well.
                if (typeQualifier.isNotNull()) {
                    enhancedType = enhanceNullability(enhancedType);
                }
                // nullable is set only when an override exists and the qualifier reports
                // isNotNullTypeParameter, which happens only together with a non-null enhanced
                // type.
                return new EnhancedArgumentResult(enhancedType, consumedCount, nullabilityOverride != null && typeQualifier.isNotNullTypeParameter());
            }
            return new EnhancedArgumentResult(null, consumedCount, false);
        }
        return new EnhancedArgumentResult(null, 1, false);
    }

    /**
     * Types for which i0_2.a holds are left alone and consume one index. a0_2 is handled bound by
     * bound, o0_2 goes straight to enhanceSimpleType, and anything else throws t_2.
     */
    private final EnhancedTypeResult enhanceType(v1_2 type, @NotNull Function1 qualifiers, int index, boolean skipRawArguments) {
        if (i0_2.a(type)) {
            return new EnhancedTypeResult(null, 1);
        }
        if (type instanceof a0_2) {
            boolean isRawType = type instanceof n0_2;
            a0_2 flexibleType = (a0_2) type;
            // Both bounds start at the same index and so read the same qualifiers. The returned
            // count comes from the lower bound only.
            EnhancedArgumentResult lowerResult = enhanceSimpleType(flexibleType.P0(), qualifiers, index, TypeComponentPosition.FLEXIBLE_LOWER, isRawType, skipRawArguments);
            EnhancedArgumentResult upperResult = enhanceSimpleType(flexibleType.Q0(), qualifiers, index, TypeComponentPosition.FLEXIBLE_UPPER, isRawType, skipRawArguments);
            lowerResult.getConsumedCount();
            upperResult.getConsumedCount();
            // If neither bound changed, the result is null. A nullable flag on either bound wraps
            // the original type via u1_2.d, using h0_2.d(lower or upper, upper) when the upper
            // bound changed and the lower result alone otherwise. Raw n0_2 types are rebuilt as
            // m70.h_2 and other flexible types with h0_2.d, each falling back to any original
            // bound that did not change.
            v1_2 enhancedType = (lowerResult.getType() == null && upperResult.getType() == null) ? null : (lowerResult.isNullable() || upperResult.isNullable()) ? u1_2.d(type, upperResult.getType() != null ? h0_2.d(lowerResult.getType() != null ? lowerResult.getType() : upperResult.getType(), upperResult.getType()) : lowerResult.getType()) : isRawType ? new m70.h_2(lowerResult.getType() != null ? lowerResult.getType() : flexibleType.P0(), upperResult.getType() != null ? upperResult.getType() : flexibleType.Q0()) : h0_2.d(lowerResult.getType() != null ? lowerResult.getType() : flexibleType.P0(), upperResult.getType() != null ? upperResult.getType() : flexibleType.Q0());
            return new EnhancedTypeResult(enhancedType, lowerResult.getConsumedCount());
        }
        if (type instanceof o0_2) {
            EnhancedArgumentResult result = enhanceSimpleType((o0_2) type, qualifiers, index, TypeComponentPosition.INFLEXIBLE, false, skipRawArguments);
            // The nullable flag wraps the result as u1_2.d(type, result); the flag is only ever
            // set with a non-null enhanced type.
            return new EnhancedTypeResult(result.isNullable() ? u1_2.d(type, result.getType()) : result.getType(), result.getConsumedCount());
        }
        throw new t_2();
    }

    private final o0_2 enhanceNullability(o0_2 type) {
        // When settings.a() is true the type goes through s0_2.h(type, true); otherwise it is
        // wrapped in DefinitelyNotNullType.
        return this.settings.a() ? s0_2.h(type, true) : new DefinitelyNotNullType(type);
    }

    /**
     * Returns null when no position changed. qualifiers receives Integer indices and must return a
     * TypeQualifier, because its results are cast without a check.
     */
    public final g0_2 enhance(@NotNull g0_2 type, @NotNull Function1 qualifiers, boolean skipRawArguments) {
        return enhanceType(type.K0(), qualifiers, 0, skipRawArguments).getType();
    }
}
