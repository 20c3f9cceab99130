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
    public void onBillingFinish(int arg0, HashMap arg1) {
        Log.d(TAG, "billing finish, status code = " + arg0);
        String result = "订购结果：订购成功";

        iapHandler.obtainMessage(10001);

        if (arg0 == 102 || arg0 == 104 || arg0 == 1001) {
            if (null != arg1) {
                //剩余时间
                String LeftDay = (String) arg1.get("LeftDay");
                if (LeftDay != null && LeftDay.trim().length() != 0) {
                    result = result + ",剩余时间 ： " + LeftDay;
                }
                //交易ID
                String orderId = (String) arg1.get("OrderId");
                if (orderId != null && orderId.trim().length() != 0) {
                    result = result + ",OrderID ： " + orderId;
                }
                //paycode
                String Paycode = (String) arg1.get("Paycode");
                if (Paycode != null && Paycode.trim().length() != 0) {
                    result = result + ",Paycode:" + Paycode;
                }
                //tradeID
                String TradeID = (String) arg1.get("TradeID");
                if (TradeID != null && TradeID.trim().length() != 0) {
                    result = result + ",tradeID:" + TradeID;
                }
                //order Type
                String OrderType = (String) arg1.get("OrderType");
                if (OrderType != null && OrderType.trim().length() != 0) {
                    result = result + ",ORDERTYPE:" + OrderType;
                }
            }
            context.callBack(context.curorder,1);
        } else {
            result = "订购结果：" + Purchase.getReason(arg0);//显示订购失败的原因。
            context.callBack(context.curorder,0);
        }

        context.dismissProgressDialog();
        System.out.println(result);
    }

    @Override
    public void onInitFinish(int arg0) {
        Log.d(TAG, "Init finish, status code = " + arg0);
        Message message = iapHandler.obtainMessage(10000);
        String result = "初始化结果：";
        result += Purchase.getReason(arg0);//显示初始化结果的原因。
        message.obj = result;
        //做为UI主线程与业务线程交互的桥梁
        //请勿在该方法中做UI的操作，使用message实现。
        message.sendToTarget();

    }

    @Override
    public void onQueryFinish(int arg0, HashMap arg1) {
        Log.d(TAG, "license finish, status code = " + arg0);
        iapHandler.obtainMessage(10002);
        String result = "查询成功";
        if (arg0 == 101) {
            result = "查询成功,该商品已购买";
            if (arg1 != null) {
                //剩余时间
                String LeftDay = (String) arg1.get("LeftDay");
                if (LeftDay != null && LeftDay.trim().length() != 0) {
                    result = result + ",剩余时间 ： " + LeftDay;
                }
                //交易ID
                String orderId = (String) arg1.get("OrderId");
                if (orderId != null && orderId.trim().length() != 0) {
                    result = result + ",OrderID ： " + orderId;
                }
                //paycode
                String Paycode = (String) arg1.get("Paycode");
                if (Paycode != null && Paycode.trim().length() != 0) {
                    result = result + ",Paycode:" + Paycode;
                }
            }
        } else {
            result = "查询结果：" + Purchase.getReason(arg0);//显示查询失败的原因。
        }
        System.out.println(result);
      
        context.dismissProgressDialog();
    }

    @Override
    public void onUnsubscribeFinish(int arg0) {
        String result = "退订结果：" + Purchase.getReason(arg0);
        System.out.println(result);
        
        context.dismissProgressDialog();
    }
}
