// Stand-in for the billing SDK's callback interface (the SDK is not here): the callbacks IAPListener implements.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onAfterApply();

    void onAfterDownload();

    void onBeforeApply();

    void onBeforeDownload();

    void onBillingFinish(int code, HashMap info);

    void onInitFinish(int code);

    void onQueryFinish(int code, HashMap info);

    void onUnsubscribeFinish(int code);
}
