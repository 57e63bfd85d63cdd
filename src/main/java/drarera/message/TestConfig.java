package drarera.message;

/**
 * Flow subtype that buildConfig picks for SdkLegacyConfig environments.
 */
public class TestConfig extends Flow {
    public TestConfig() {
        super(null);
    }
}
