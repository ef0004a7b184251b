/*
 * Plain stand-in for Google Cloud Messaging's client (a push service, not served): it hands out
 * this install's registration token and tells GCM messages from other intents. No push reaches
 * it; a push is the broadcast that GcmBroadcastReceiver receives.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    private final String token = UUID.randomUUID().toString();

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /** The registration token, the same on every call. */
    public String register(String... senderIds) {
        return token;
    }

    /** Null for an intent that is no GCM message, else its type. */
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }
}
