// Stand-in for Firebase's token source: one random token per install, kept in the app-id preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.holder.TaggedHolder;

import java.util.UUID;

public final class FirebaseMessaging {
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static FirebaseMessaging getInstance(Context context) {
        return new FirebaseMessaging(context.getApplicationContext());
    }

    /** Fails, with no message, when the app lacks its Firebase settings (string resources). */
    public r1.n_2 getToken() {
        r1.n_2 task = new r1.n_2();
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        int appId = res.getIdentifier("google_app_id", "string", pkg);
        int sender = res.getIdentifier("gcm_defaultSenderId", "string", pkg);
        if (appId == 0 || sender == 0) {
            task.setException(new IllegalStateException());
            return task;
        }
        String token;
        boolean fresh = false;
        synchronized (FirebaseMessaging.class) {
            // Wipes restored state first, so a restored install gets its own token.
            SharedPreferences store = (SharedPreferences) new TaggedHolder(context).value;
            token = store.getString("token", null);
            if (token == null) {
                token = res.getString(sender) + ":" + UUID.randomUUID();
                store.edit().putString("token", token).commit();
                fresh = true;
            }
        }
        if (fresh) {
            context.startService(new Intent(FirebaseMessagingService.ACTION).setPackage(pkg)
                    .putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token));
        }
        task.setResult(token);
        return task;
    }
}
