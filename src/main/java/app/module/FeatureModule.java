/*
 * Contract for a pluggable module: its config, a name and an initialize step.
 */
package app.module;

public interface FeatureModule {
    ModuleConfig getModuleConfig();

    String getModuleName();

    void initialize();
}
