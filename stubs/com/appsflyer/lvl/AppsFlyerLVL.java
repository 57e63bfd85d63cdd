// Stand-in for AppsFlyer's licence verification library (com.appsflyer:lvl, not served here), which
// af-android-sdk 6.13.0 calls when it starts. Like any licence check here, it always refuses: the
// listener gets a failure and never a result.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Licence verification is not available"));
    }
}
