/*
 * Two API environments; RampUrls keys its tables of base addresses by these.
 */
package drarera.message;

public enum ApiEnvironment {
    Production,
    Sandbox
}
