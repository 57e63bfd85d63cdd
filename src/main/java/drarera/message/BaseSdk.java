package drarera.message;

import org.jetbrains.annotations.Nullable;

public abstract class BaseSdk {
    private KmsWalletMessageBase environment;
    /**
     * Field initializers run in order: sdkWrapper reads this.logger, so logger must stay declared
     * above it or the wrapper receives null.
     */
    private SdkLogger logger = new SdkLogger(new ConsoleLogSink());
    private final SdkWrapper sdkWrapper = new SdkWrapper(this.logger);

    public abstract Platform getPlatform();

    private final float defaultScale() {
        return 1.0f;
    }

    @Nullable
    protected final KmsWalletMessageBase getEnvironment() {
        return this.environment;
    }

    protected abstract void onEnvironmentChanged(@Nullable KmsWalletMessageBase kmsWalletMessageBase);

    /**
     * Accepts only the four config types; null fails every instanceof check and reaches the throw.
     */
    protected final SdkCallbacks resolveConfig(KmsWalletMessageBase environment) {
        if (environment instanceof SdkBuyConfig) {
            return ((SdkBuyConfig) environment).getHandlers();
        }
        if (environment instanceof SdkSellConfig) {
            return ((SdkSellConfig) environment).getHandlers();
        }
        if (environment instanceof SdkLegacyConfig) {
            return ((SdkLegacyConfig) environment).getHandlers();
        }
        if (environment instanceof SdkSwapsCustomerSetupConfig) {
            return ((SdkSwapsCustomerSetupConfig) environment).getHandlers();
        }
        throw new x50.t_2();
    }

    /**
     * Null throws Error. Environment and flow come from matching type chains, so a new config type
     * belongs in both chains and in resolveConfig.
     */
    protected final SdkEnvironment buildConfig(@Nullable KmsWalletMessageBase envMessage) {
        if (envMessage == null) {
            throw new Error("Can't get SDK environment before config is set");
        }
        ApiEnvironment env;
        if (envMessage instanceof SdkLegacyConfig) {
            env = ((SdkLegacyConfig) envMessage).getEnvironment();
        } else if (envMessage instanceof SdkBuyConfig) {
            env = ((SdkBuyConfig) envMessage).getEnvironment();
        } else if (envMessage instanceof SdkSellConfig) {
            env = ((SdkSellConfig) envMessage).getEnvironment();
        } else if (envMessage instanceof SdkSwapsCustomerSetupConfig) {
            env = ((SdkSwapsCustomerSetupConfig) envMessage).getEnvironment();
        } else {
            throw new x50.t_2();
        }

        // Legacy maps to TestConfig, buy to ParentConfig, sell to ChildConfig, and swaps to
        // ServiceConfig.
        Flow flowType;
        if (envMessage instanceof SdkLegacyConfig) {
            flowType = new TestConfig();
        } else if (envMessage instanceof SdkBuyConfig) {
            flowType = new ParentConfig();
        } else if (envMessage instanceof SdkSellConfig) {
            flowType = new ChildConfig();
        } else if (envMessage instanceof SdkSwapsCustomerSetupConfig) {
            flowType = new ServiceConfig();
        } else {
            throw new x50.t_2();
        }

        // Always 1.0f here.
        float defaultScale = defaultScale();
        Platform platform = getPlatform();

        return new SdkEnvironment(defaultScale, flowType, env, platform);
    }

    /**
     * Stores before notifying, so the callback and getEnvironment see the same new value.
     */
    public final void setEnvironment(@Nullable KmsWalletMessageBase envMessage) {
        this.environment = envMessage;
        onEnvironmentChanged(this.environment);
    }
}
