/*
 * Turns each incoming push message into a high-priority system notification that reopens
 * MainActivity, and saves each new push token to private preferences. The title and the body are
 * each taken from the message's notification part, which is built from the raw bundle when absent.
 * Failing that, they come from the data keys title and body, and then from a fixed default.
 */
package com.soltetra.merchant.shell;

import notifications.NotificationPayload;

import push.NotificationContent;
import push.PushMessage;

import maps.DataMap;

import notification.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class MerchantFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(PushMessage message) {
        // Fills in the notification part from the raw bundle when it is missing and the bundle
        // holds a notification payload.
        if (message.notification == null) {
            Bundle bundle = message.bundle;
            if (NotificationPayload.isNotification(bundle)) {
                message.notification = new NotificationContent(new NotificationPayload(bundle));
            }
        }
        NotificationContent titleSource = message.notification;
        String title;
        if (titleSource == null || (title = (String) titleSource.title) == null) {
            title = (String) ((DataMap) message.getData()).get("title");
            if (title == null) {
                title = "商户助手";
            }
        }
        // Same fill-in as above; it can act only if the first one left the notification part null.
        if (message.notification == null) {
            Bundle bundle = message.bundle;
            if (NotificationPayload.isNotification(bundle)) {
                message.notification = new NotificationContent(new NotificationPayload(bundle));
            }
        }
        NotificationContent bodySource = message.notification;
        String body;
        if (bodySource == null || (body = (String) bodySource.body) == null) {
            body = (String) ((DataMap) message.getData()).get("body");
            if (body == null) {
                body = "您有新的业务提醒";
            }
        }
        Intent intent = new Intent(this, com.soltetra.merchant.shell.MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity and clears the activities above
        // it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, updated in place.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationBuilder builder = new NotificationBuilder(this, "merchant_business_alerts");
        builder.notification.icon = android.R.drawable.ic_dialog_info;
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(body);
        builder.setAutoCancel(true);
        // The priority matters on devices below API 26, where there are no channels.
        builder.priority = Notification.PRIORITY_HIGH;
        builder.contentIntent = activity;
        Notification build = builder.build();

        Object systemService = getSystemService(NotificationManager.class);
        // The modulo keeps the id within int range before the cast, e.g. 4294967296 % 2147483647 =
        // 2. Two messages in the same millisecond get the same id, and the later notification
        // replaces the earlier one.
        long currentTimeMillis = System.currentTimeMillis() % 2147483647L;
        ((NotificationManager) systemService).notify((int) (currentTimeMillis), build);
    }

    @Override
    public final void onNewToken(String token) {
        // apply() writes asynchronously, so a crash right after can lose the token.
        getSharedPreferences("merchant_push", MODE_PRIVATE).edit().putString("device_token", token).apply();
    }
}
