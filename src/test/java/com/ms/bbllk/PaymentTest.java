/*
 * Robolectric tests of the pay path. The game's nativePay starts Payment for a result, Payment
 * gets its answer through SkyPayServer, and that result is handed back to the game, which logs
 * paymentCallback 1 or 0 under the tag game. SkyPayServer is a singleton with a static test flag,
 * so a test that sets the flag puts it back. A second Payment opened before the first one's answer
 * runs finds the server busy.
 */
package com.ms.bbllk;

import static com.ms.bbllk.LinkupliteTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evrador.utils.NativeHelper;
import com.skymobi.pay.sdk.SkyPayServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** The game asks to pay; the Payment activity it starts answers; its result goes back to the game. */
    private static List<String> payThroughTheGame() {
        linkuplite game = Robolectric.buildActivity(linkuplite.class).setup().get();
        // The fifth argument arrives as payPoint 3 and the seventh as price 200; appVersion is
        // version code 1 as text.
        NativeHelper.nativePay("linkup", "7001", "8001", "secret", 3, 1, 200, "hints");

        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(0, request.requestCode);
        assertEquals(Payment.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("1", request.intent.getStringExtra("appVersion"));
        assertEquals(200, request.intent.getIntExtra("price", 0));
        assertEquals(3, request.intent.getIntExtra("payPoint", 0));

        Payment payment = Robolectric.buildActivity(Payment.class, request.intent).create().get();
        // SkyPayServer only posts its status to the handler given to init, so Payment finishes
        // only after the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payment.isFinishing());
        // Hands Payment's result code and data to the game, as the system would.
        shadowOf(game).receiveResult(request.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        return log("game");
    }

    @Test
    public void unpaidPaymentTellsTheGameItFailed() {
        assertEquals(List.of("paymentCallback 0"), payThroughTheGame());
    }

    @Test
    public void paidPaymentTellsTheGameItSucceeded() {
        SkyPayServer.setPayForTest(true);
        try {
            assertEquals(List.of("paymentCallback 1"), payThroughTheGame());
        } finally {
            // Restores the static flag so that later tests get the unpaid answer.
            SkyPayServer.setPayForTest(false);
        }
    }

    @Test
    public void secondPaymentWhileTheFirstIsOpenIsBusyAndFails() {
        Intent intent = new Intent().putExtra("appVersion", "1").putExtra("price", 200);
        Robolectric.buildActivity(Payment.class, intent).create();
        Payment second = Robolectric.buildActivity(Payment.class, intent).create().get();
        // Both creates run before idle(): the first start set paying, and only its posted runnable
        // clears it, so init on the second Payment returns 1.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("付费初始化失败！服务正处于付费状态！", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
        assertEquals(0, shadowOf(second).getResultCode());
    }
}
