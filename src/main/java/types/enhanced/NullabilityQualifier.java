/*
 * Three nullability choices; TypeEnhancer checks FORCE_FLEXIBILITY for arguments whose a() is
 * true.
 */
package types.enhanced;

public enum NullabilityQualifier {
    FORCE_FLEXIBILITY,
    NULLABLE,
    NOT_NULL
}
