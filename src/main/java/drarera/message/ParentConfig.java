package drarera.message;

/**
 * Flow subtype that buildConfig picks for SdkBuyConfig environments.
 */
public class ParentConfig extends Flow {
    public ParentConfig() {
        super(null);
    }
}
