package com.telvonia.flip.tinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Waits for a moment when a rollback does not disturb the user: the screen turning off. Then it
 * asks the callback to roll back, once.
 */
public class HotfixChecker extends BroadcastReceiver {
    private final Context context;
    private final RollbackCallback callback;

    public HotfixChecker(Context context, RollbackCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
        this.context.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            this.context.unregisterReceiver(this);
            callback.onRollbackRequested();
        }
    }
}
