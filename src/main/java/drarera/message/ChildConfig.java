package drarera.message;

/**
 * Flow subtype that buildConfig picks for SdkSellConfig environments.
 */
public class ChildConfig extends Flow {
    public ChildConfig() {
        super(null);
    }
}
