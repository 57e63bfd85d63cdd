package drarera.message;

/**
 * Flow subtype that buildConfig picks for SdkSwapsCustomerSetupConfig environments.
 */
public class ServiceConfig extends Flow {
    public ServiceConfig() {
        super(null);
    }
}
