/*
 * Plain stand-in for Google Cloud Messaging's client (a push service, not served) under its
 * obfuscated name: it hands out this install's registration token and tells GCM messages from
 * other intents. No push reaches it; a push is the broadcast that GcmBroadcastReceiver receives.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.content.Intent;
import java.util.UUID;

public class a_2 {
    private static a_2 instance;

    private final String token = UUID.randomUUID().toString();

    /** getInstance(context) */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** register(senderIds): the registration token, the same on every call. */
    public String a(String... senderIds) {
        return token;
    }

    /** getMessageType(intent): null for an intent that is no GCM message, else its type. */
    public String a(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }
}
