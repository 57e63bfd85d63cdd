/*
 * Two target platforms; BaseSdk.buildConfig places the subclass's value in the environment it
 * builds.
 */
package drarera.message;

public enum Platform {
    Android,
    iOS
}
