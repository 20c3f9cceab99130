/*
 * A message with code 10000 has its object shown as a short toast and closes the activity's
 * progress dialog; other codes are ignored.
 */
package com.norvevik.city;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
    private AppActivity context;

    public IAPHandler(AppActivity context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10000) {
            Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
            context.dismissProgressDialog();
        }
    }
}
