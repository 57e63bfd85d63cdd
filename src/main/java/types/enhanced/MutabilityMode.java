/*
 * Two states, read-only then mutable, in that ordinal order.
 */
package types.enhanced;

public enum MutabilityMode {
    READ_ONLY,
    MUTABLE
}
