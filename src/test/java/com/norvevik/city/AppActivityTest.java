/*
 * Robolectric tests that run AppActivity against the billing stub and check what it prints to
 * standard output. start() sets up the activity, sends System.out into a buffer and reads the
 * static listener by reflection, so tests can call billing callbacks directly. Because the stream
 * is redirected only after setup, output from startup is left out of the checks. printed() empties
 * the buffer, so each assertion sees only new output, and restoreOut puts the real stream back
 * after every test.
 */
package com.norvevik.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Test
    public void startShowsGlViewWaitingDialogAndInitResult() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        assertTrue("waiting dialog while the SDK starts", ShadowDialog.getLatestDialog().isShowing());
        // The init result closes the dialog only once queued main-looper messages run, so the
        // dialog is still showing before this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("init result closes it", ShadowDialog.getLatestDialog().isShowing());

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderBuysOnlyTagsWithPaycodeAndHandsTheUnpaidAnswerToTheGame() {
        start();
        AppActivity.order(7);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty buffer shows that order(7) led to no purchase callback at all.
        assertEquals("", printed());

        AppActivity.order(12);
        shadowOf(Looper.getMainLooper()).idle();
        // Tag 12 does reach the stub, whose 401 answer becomes isSuccess=0 followed by the stub's
        // reason for 401.
        assertEquals("callBackForBuy tag=12 isSuccess=0\n订购结果：未付费（计费替身不收费）\n", printed());
    }

    @Test
    public void paidBillingHandsSuccessForTheCurrentOrder() {
        IAPListener listener = start();
        AppActivity.order(16);
        HashMap<String, String> map = new HashMap<>();
        map.put("OrderId", "A1");
        map.put("Paycode", "P9");
        // Codes 102, 1001 and 104 all count as success for the pending tag 16; the order details
        // are printed only when the map holds them, and an empty or null map prints the bare
        // success text.
        listener.onBillingFinish(102, map);
        listener.onBillingFinish(1001, new HashMap<>());
        listener.onBillingFinish(104, null);
        assertEquals("callBackForBuy tag=16 isSuccess=1\n订购结果：订购成功,OrderID ： A1,Paycode:P9\n"
                + "callBackForBuy tag=16 isSuccess=1\n订购结果：订购成功\n"
                + "callBackForBuy tag=16 isSuccess=1\n订购结果：订购成功\n", printed());
    }

    @Test
    public void queryAndUnsubscribeResultsArePrinted() {
        IAPListener listener = start();
        HashMap<String, String> map = new HashMap<>();
        map.put("LeftDay", "3");
        map.put("Paycode", "P9");
        // Code 101 with a map prints the days left and the paycode, while 401 and the unsubscribe
        // answer print only the stub's reason for that code.
        listener.onQueryFinish(101, map);
        listener.onQueryFinish(401, map);
        listener.onUnsubscribeFinish(401);
        assertEquals("查询成功,该商品已购买,剩余时间 ： 3,Paycode:P9\n"
                + "查询结果：未付费（计费替身不收费）\n退订结果：未付费（计费替身不收费）\n", printed());
    }

    private IAPListener start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        return ReflectionHelpers.getStaticField(AppActivity.class, "mListener");
    }

    private String printed() {
        String text = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return text;
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }
}
