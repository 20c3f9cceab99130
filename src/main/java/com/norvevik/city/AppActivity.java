/*
 * Hosts the cocos2d-x game and connects its in-app purchases to the purchase SDK. onCreate stores
 * this instance and a Handler in static fields, registers an IAPListener and starts SDK
 * initialization while a progress dialog shows. Native game code calls the static order with a
 * product tag. The matching paycode order is posted to the Handler, and curorder keeps the tag so
 * the listener can later report the outcome through callBack to the native callBackForBuy. Because
 * order reads static fields, onCreate must have run before order is called.
 */
package com.norvevik.city;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity{
	private ProgressDialog mProgressDialog;// 进度转换对话框
	private Context context;
	/**
	 * Set in onCreate and passed to the SDK as the activity for every order, so it always refers
	 * to the most recently created instance.
	 */
	public static AppActivity actInstance;
	/**
	 * Only one tag is kept: each order call overwrites it, and the listener reports every billing
	 * result under whatever value it holds at that moment.
	 */
	public static int curorder=0;
	public static Purchase purchase;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private static IAPListener mListener=null;
	/**
	 * Created in onCreate on the activity's thread, so the order Runnables posted to it run there
	 * rather than on the thread that called order.
	 */
	public static Handler hander=null;
	

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5/6/5 red/green/blue bits, no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5,6,5,0,16,8);

        return glSurfaceView;
    }
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the SDK is initialized, so a static order call made after onCreate has an
		// activity to pass to the SDK.
		actInstance=this;
		this.context = this;
		hander=new Handler();
        // The handler and listener must exist before init, because the SDK reports through
        // mListener and onInitFinish sends its result to iapHandler.
        IAPHandler iapHandler = new IAPHandler(this);
        mListener = new IAPListener(this,iapHandler);
        purchase = Purchase.getInstance();
        try {
        	//appInfos：从MM申请的appid和appkey
        	purchase.setAppInfo(APPID, APPKEY);
        	// The listener's onInitFinish does not close this dialog; it only sends a message to
        	// IAPHandler.
        	showProgressDialog("初始化中");
        	purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	
	 /**
	  * IAPListener calls this with curorder and 1 for a successful bill or 0 otherwise; the pair
	  * is handed unchanged to native code.
	  */
	 public void callBack(int tag,int isSuccess){  
		    callBackForBuy(tag,isSuccess);
	}
	
	
	/**
	 * Tags 1 to 6, 8, 10, 12, 16, 20 and 30 map in that order to paycodes 01 to 12, and each order
	 * uses a count argument of 1. For example, order(8) posts YOUR_PAYCODE_07. Any other tag only
	 * changes curorder and posts nothing, so no callback follows.
	 */
	public static void order(int tag){
		// Stored before posting so the value is already in place when the SDK reports the billing
		// result.
		curorder=tag;
		switch(tag){
			case 1:
		        // Posting moves the SDK call off the caller's thread onto the thread that created
		        // hander.
		        hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_01",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;
			case 2:
				hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_02",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;
			case 3:
				hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_03",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;
			case 4:
				hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_04",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;
			case 5:
				hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_05",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;
			case 6:
				hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_06",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;	
			case 8:
				hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_07",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;	
			case 10:
				hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_08",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;	
			case 12:
				hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_09",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;	
			case 16:
				hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_10",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;	
			case 20:
				hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_11",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;
			case 30:
				hander.post( new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		                purchase.order(actInstance, 
		                		       "YOUR_PAYCODE_12",
		                			   1,
		            				   mListener); 
		            }
		        });
		        break;
		}
	}
	/**
     * 打开等待框
     *
     * @param msg
     */
    private void showProgressDialog(String msg) {
        // The dialog is built once and reused. Later calls only show it again, always with the
        // message set here.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("\ufffd\ufffd\ufffd\u053a\ufffd.....");
        }

        // Guards against showing the same dialog twice when a second request arrives while it is
        // still up.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
	public void dismissProgressDialog() {
        // Does nothing if no dialog was ever created or it is already hidden, so the listener can
        // call it after any result.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
	
	/**
	 * Implemented in the native library. It runs on whichever thread delivers the SDK's billing
	 * callback.
	 */
	private static native void callBackForBuy(int tag,int isSuccess);
}
