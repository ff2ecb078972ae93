/*
 * A receiver lives only between onCreate and onDestroy, so the service passes on broadcasts only
 * while it is running. Each incoming broadcast with the playing action is sent on again under the
 * refresh action.
 */
package com.evnorix.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

/**
 * Relays the player's "com.servicedemo4" broadcast (sent when another lesson starts playing) as
 * "jason.broadcast", with the same extras, for the lesson list to redraw its selection.
 */
public class RMService extends Service {
    private static final String ACTION_PLAYING = "com.servicedemo4";
    private static final String ACTION_REFRESH = "jason.broadcast";

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent relay = new Intent(ACTION_REFRESH);
            // Extras are copied only when the incoming broadcast has some. One without extras is
            // relayed bare.
            if (intent.getExtras() != null) {
                relay.putExtras(intent.getExtras());
            }
            sendBroadcast(relay);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ACTION_PLAYING);
        // The flag argument exists from API 33 on. With it, the receiver does not take broadcasts
        // that other apps send with this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreate. Without it, the receiver would stay
        // registered for a service that no longer exists.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding gives no interface.
        return null;
    }
}
