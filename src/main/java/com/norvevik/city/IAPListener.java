/*
 * Receives the purchase SDK's callbacks and turns them into results for AppActivity. The init
 * result is formatted and sent to IAPHandler as message 10000. A billing result becomes success
 * (1) or failure (0) for AppActivity.curorder through callBack. Query and unsubscribe results are
 * only printed. Billing, query and unsubscribe all close the activity's progress dialog, and the
 * apply and download hooks do nothing.
 */
package com.norvevik.city;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
    private final String TAG = "IAPListener";
    private IAPHandler iapHandler;
    private AppActivity context;

    public IAPListener(Context context, IAPHandler iapHandler) {
        // The cast happens here, so passing any Context that is not an AppActivity throws
        // ClassCastException when the listener is built.
        this.context = (AppActivity) context;
        this.iapHandler = iapHandler;
    }

    @Override
    public void onAfterApply() {
        // Called after apply billing finished
    }

    @Override
    public void onAfterDownload() {
        //Called after download finished
    }

    @Override
    public void onBeforeApply() {
        // Called before send apply billing request
    }

    @Override
    public void onBeforeDownload() {
        // Called before send download request
    }

    @Override
    public void onBillingFinish(int code, HashMap info) {
        Log.d(TAG, "billing finish, status code = " + code);
        String result = "订购结果：订购成功";

        iapHandler.obtainMessage(10001);

        // Only codes 102, 104 and 1001 count as success. Every other code is treated as failure,
        // and its text comes from Purchase.getReason.
        if (code == 102 || code == 104 || code == 1001) {
            // info may be null or lack keys. Each field is added only when present and non-blank;
            // with only OrderId "A1", for example, the text ends in ",OrderID ： A1".
            if (null != info) {
                //剩余时间
                String LeftDay = (String) info.get("LeftDay");
                if (LeftDay != null && LeftDay.trim().length() != 0) {
                    result = result + ",剩余时间 ： " + LeftDay;
                }
                //交易ID
                String orderId = (String) info.get("OrderId");
                if (orderId != null && orderId.trim().length() != 0) {
                    result = result + ",OrderID ： " + orderId;
                }
                //paycode
                String Paycode = (String) info.get("Paycode");
                if (Paycode != null && Paycode.trim().length() != 0) {
                    result = result + ",Paycode:" + Paycode;
                }
                //tradeID
                String TradeID = (String) info.get("TradeID");
                if (TradeID != null && TradeID.trim().length() != 0) {
                    result = result + ",tradeID:" + TradeID;
                }
                //order Type
                String OrderType = (String) info.get("OrderType");
                if (OrderType != null && OrderType.trim().length() != 0) {
                    result = result + ",ORDERTYPE:" + OrderType;
                }
            }
            // The tag is whatever curorder holds now, not necessarily the tag of the order that
            // produced this result.
            context.callBack(context.curorder,1);
        } else {
            result = "订购结果：" + Purchase.getReason(code);//显示订购失败的原因。
            context.callBack(context.curorder,0);
        }

        // Closed for both outcomes, after the native callback has run.
        context.dismissProgressDialog();
        // The detail text only goes to standard output; the game receives just the tag and the 0/1
        // flag.
        System.out.println(result);
    }

    @Override
    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " + code);
        // The result text travels as message.obj. This method shows nothing itself and leaves the
        // init progress dialog open for IAPHandler to deal with.
        Message message = iapHandler.obtainMessage(10000);
        String result = "初始化结果：";
        result += Purchase.getReason(code);//显示初始化结果的原因。
        message.obj = result;
        //做为UI主线程与业务线程交互的桥梁
        //请勿在该方法中做UI的操作，使用message实现。
        message.sendToTarget();

    }

    @Override
    public void onQueryFinish(int code, HashMap info) {
        Log.d(TAG, "license finish, status code = " + code);
        iapHandler.obtainMessage(10002);
        String result = "查询成功";
        // Only code 101 means the item is already bought. Its details are added as in billing, but
        // without TradeID or OrderType.
        if (code == 101) {
            result = "查询成功,该商品已购买";
            if (info != null) {
                //剩余时间
                String LeftDay = (String) info.get("LeftDay");
                if (LeftDay != null && LeftDay.trim().length() != 0) {
                    result = result + ",剩余时间 ： " + LeftDay;
                }
                //交易ID
                String orderId = (String) info.get("OrderId");
                if (orderId != null && orderId.trim().length() != 0) {
                    result = result + ",OrderID ： " + orderId;
                }
                //paycode
                String Paycode = (String) info.get("Paycode");
                if (Paycode != null && Paycode.trim().length() != 0) {
                    result = result + ",Paycode:" + Paycode;
                }
            }
        } else {
            result = "查询结果：" + Purchase.getReason(code);//显示查询失败的原因。
        }
        System.out.println(result);
      
        // The query outcome never reaches AppActivity.callBack, so the game gets no notice of it.
        context.dismissProgressDialog();
    }

    @Override
    public void onUnsubscribeFinish(int code) {
        // Unsubscribe results are printed with their reason text and only close the dialog.
        String result = "退订结果：" + Purchase.getReason(code);
        System.out.println(result);
        
        context.dismissProgressDialog();
    }
}
