/*
 * An Android Service, marked deprecated, that cannot be bound and reacts only to start and
 * destroy. Each start command starts the send loop and turns on WebView cookie syncing with
 * cookies accepted, and destroying the service stops the send loop.
 */
package com.ixridor.adformtrackingsdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ixridor.adformtrackingsdk.utils.Utils;

@Deprecated
public class TrackingBackgroundService extends Service{
    private SendService sendService;
    private CookieSyncManager cookieSyncManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Utils.e("TrackingBackgroundService:onStartCommand");
        sendService.start();
        // createInstance has to come before startSync, and it returns the existing instance when
        // it is called again on a later start command.
        cookieSyncManager = CookieSyncManager.createInstance(getApplicationContext());
        cookieSyncManager.startSync();
        CookieManager.getInstance().setAcceptCookie(true);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        Utils.e("TrackingBackgroundService:onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Utils.e("TrackingBackgroundService:onDestroy");
        super.onDestroy();
        sendService.stop();
    }
}
