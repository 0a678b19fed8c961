/*
 * Robolectric tests start MerchantFirebaseMessagingService with intents shaped like incoming
 * messages and inspect what the NotificationManager shadow received. The alert channel is created
 * on API 35 before each test. deliver() asserts that exactly one notification was posted and
 * returns it.
 */
package com.soltetra.merchant.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushMessagingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager manager;

    @Before
    public void createChannel() {
        manager = app.getSystemService(NotificationManager.class);
        // The channel id matches the one the posted notification is expected to carry, so it
        // exists before the service posts.
        manager.createNotificationChannel(new NotificationChannel("merchant_business_alerts", "业务提醒", NotificationManager.IMPORTANCE_HIGH));
    }

    private Notification deliver(Intent intent) {
        // create() followed by startCommand() feeds the intent to the service as a started
        // command.
        Robolectric.buildService(MerchantFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void messagePostsAlertThatOpensMainActivity() {
        // Notification-block title and body win over the data title. The alert auto-cancels, and
        // its content intent opens MainActivity.
        Notification n = deliver(new Intent(FirebaseMessagingService.ACTION)
                .putExtra("notification.title", "新订单").putExtra("notification.body", "请及时处理")
                .putExtra("title", "数据标题"));
        assertEquals("merchant_business_alerts", n.getChannelId());
        assertEquals("新订单", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请及时处理", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void missingTextFallsBackToDataThenDefaults() {
        // With only a data body present, the title falls back to the default title and the text to
        // the data body.
        Notification n = deliver(new Intent(FirebaseMessagingService.ACTION).putExtra("body", "库存不足"));
        assertEquals("商户助手", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("库存不足", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void newTokenIsStored() {
        // A new-token intent stores the token as device_token in merchant_push and posts no
        // notification.
        Robolectric.buildService(MerchantFirebaseMessagingService.class,
                new Intent(FirebaseMessagingService.ACTION).putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, "tok-1"))
                .create().startCommand(0, 1);
        assertEquals("tok-1", app.getSharedPreferences("merchant_push", 0).getString("device_token", null));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
