/*
 * Keeps the current configuration message, reports each change to the subclass, and turns that
 * message into callbacks or a full environment by checking which of four config types it is. The
 * buy, sell, legacy and swaps-customer-setup types each give an ApiEnvironment, a handler set and
 * a flow object, while the subclass supplies the Platform. setEnvironment must come before
 * buildConfig, because buildConfig throws while the message is null.
 */
package drarera.message;

import org.jetbrains.annotations.Nullable;

public abstract class BaseSdk {
    /**
     * Null until setEnvironment is first called, and it may be set back to null.
     */
    private KmsWalletMessageBase environment;
    private SdkLogger logger = new SdkLogger(new ConsoleLogSink());
    /**
     * Field initializers run in declaration order, so logger is already built when it is passed
     * here; moving this line above logger would pass null.
     */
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
     * Returns the handlers of whichever of the four config types the message is; null or any other
     * type falls through to NoWhenBranchMatchedException.
     */
    protected final SdkCallbacks resolveConfig(KmsWalletMessageBase environment) {
        if (environment instanceof DrareRaSdkBuyConfig) {
            return ((DrareRaSdkBuyConfig) environment).getHandlers();
        }
        if (environment instanceof DrareRaSdkSellConfig) {
            return ((DrareRaSdkSellConfig) environment).getHandlers();
        }
        if (environment instanceof DrareRaSdkLegacyConfig) {
            return ((DrareRaSdkLegacyConfig) environment).getHandlers();
        }
        if (environment instanceof DrareRaSdkSwapsCustomerSetupConfig) {
            return ((DrareRaSdkSwapsCustomerSetupConfig) environment).getHandlers();
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    protected final DrareRaSdkEnvironment buildConfig(@Nullable KmsWalletMessageBase envMessage) {
        // A null message means no config has been set yet, so it fails with an Error rather than
        // an exception.
        if (envMessage == null) {
            throw new Error("Can't get SDK environment before config is set");
        }
        ApiEnvironment env;
        if (envMessage instanceof DrareRaSdkLegacyConfig) {
            env = ((DrareRaSdkLegacyConfig) envMessage).getEnvironment();
        } else if (envMessage instanceof DrareRaSdkBuyConfig) {
            env = ((DrareRaSdkBuyConfig) envMessage).getEnvironment();
        } else if (envMessage instanceof DrareRaSdkSellConfig) {
            env = ((DrareRaSdkSellConfig) envMessage).getEnvironment();
        } else if (envMessage instanceof DrareRaSdkSwapsCustomerSetupConfig) {
            env = ((DrareRaSdkSwapsCustomerSetupConfig) envMessage).getEnvironment();
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }

        // Flow object by message type: legacy gives TestConfig, buy gives ParentConfig, sell gives
        // ChildConfig and swaps customer setup gives ServiceConfig.
        SealedBase flowType;
        if (envMessage instanceof DrareRaSdkLegacyConfig) {
            flowType = new TestConfig();
        } else if (envMessage instanceof DrareRaSdkBuyConfig) {
            flowType = new ParentConfig();
        } else if (envMessage instanceof DrareRaSdkSellConfig) {
            flowType = new ChildConfig();
        } else if (envMessage instanceof DrareRaSdkSwapsCustomerSetupConfig) {
            flowType = new ServiceConfig();
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }

        // The scale is always 1.0f, the same single value DefaultScales lists.
        float defaultScale = defaultScale();
        Platform platform = getPlatform();

        return new DrareRaSdkEnvironment(defaultScale, flowType, env, platform);
    }

    public final void setEnvironment(@Nullable KmsWalletMessageBase envMessage) {
        this.environment = envMessage;
        // The subclass gets the newly stored value, so a read of getEnvironment inside the
        // callback already sees it.
        onEnvironmentChanged(this.environment);
    }
}
