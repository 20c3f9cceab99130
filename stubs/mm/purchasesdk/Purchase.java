// Stand-in for the billing SDK (a billing service, not rebuilt): it starts at once and
// answers every order as not paid. It never charges, and nothing makes it pay.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
    private static final int INIT_OK = 100;
    private static final int NOT_PAID = 401;
    private static final Purchase INSTANCE = new Purchase();

    public static Purchase getInstance() {
        return INSTANCE;
    }

    public void setAppInfo(String appId, String appKey) {
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(INIT_OK);
    }

    public void order(Context context, String paycode, int count, OnPurchaseListener listener) {
        listener.onBillingFinish(NOT_PAID, null);
    }

    public static String getReason(int code) {
        switch (code) {
            case INIT_OK:
                return "初始化成功";
            case NOT_PAID:
                return "未付费（计费替身不收费）";
            default:
                return "状态码 " + code;
        }
    }
}
