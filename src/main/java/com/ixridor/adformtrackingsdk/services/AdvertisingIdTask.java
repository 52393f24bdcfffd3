/*
 * Looks up a device identifier off the main thread and hands it to a Listener on the main thread.
 * doInBackground asks Google Play services for the advertising id and returns it only when
 * limit-ad-tracking is off, so every other outcome yields null. onPostExecute then replaces a null
 * or empty result with an uppercase hex SHA-1 of ANDROID_ID before calling the listener. A
 * cancelled task never reports.
 */
package com.ixridor.adformtrackingsdk.services;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixridor.adformtrackingsdk.utils.Utils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Async task for getting advertisingId.
 * 1) Uses google play if its available
 * 2) If google play not availble - generate Open Device Identifier number ODIN1
 */
public class AdvertisingIdTask extends AsyncTask<Object, Integer, String>{
    public static final String ERROR_MSG = "Error getting advertising id";
    private Context context;

    public interface Listener{
        public void onFinish(String advertisingId);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(context == null){
            cancel(true);
        }
    }

    public AdvertisingIdTask(Context context, Listener listener) throws IllegalArgumentException{
        if(context == null) throw new IllegalArgumentException("Context cannot be null!");
        // Only the application context is kept, so a running task holds no Activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    Listener listener;
    @Override
    protected void onPostExecute(String id) {
        super.onPostExecute(id);
        // Without a listener the fallback id is not computed at all.
        if(isCancelled() == false && listener != null){
            if(TextUtils.isEmpty(id)){
                // This fallback runs when Play services failed or the user limited ad tracking. It
                // can still be null when ANDROID_ID is unavailable, and the listener then receives
                // null.
                id = getOdin(context);
            }
            listener.onFinish(id);
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        try {
            AdvertisingIdClient.Info adInfo;
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // The advertising id is returned only when the user has not limited ad tracking.
            if (adInfo != null && adInfo.isLimitAdTrackingEnabled() == false) {
                return adInfo.getId();
            }
        } catch (IOException e) {
            Utils.d(ERROR_MSG + ":" + e.getMessage());
        } catch (GooglePlayServicesNotAvailableException e) {
            Utils.d(ERROR_MSG + ":" + e.getMessage());
        } catch (GooglePlayServicesRepairableException e) {
            Utils.d(ERROR_MSG + ":" + e.getMessage());
        }
        return null;
    }


    protected String getOdin(Context context) {
        // Both the context and its ContentResolver are checked, so a missing one gives null
        // instead of an exception.
        String android_id = (context != null && context.getContentResolver() != null) ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
        return android_id == null ? null : sha1Hash(android_id);
    }

    protected String sha1Hash(String toHash) {
        if(toHash == null){
            return null;
        }
        String hash = null;
        try
        {
            // Returns null instead of throwing when SHA-1 or UTF-8 is unavailable. The 20-byte
            // digest becomes a 40-character string.
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = toHash.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();

            hash = bytesToHex( bytes );
        }
        catch( NoSuchAlgorithmException e )
        {
            e.printStackTrace();
        }
        catch( UnsupportedEncodingException e )
        {
            e.printStackTrace();
        }
        return hash;
    }

    final private static char[] hexArray = "0123456789ABCDEF".toCharArray();
    private static String bytesToHex( byte[] bytes )
    {
        char[] hexChars = new char[ bytes.length * 2 ];
        int v;
        for( int j = 0; j < bytes.length; j++ )
        {
            // Masking with 0xFF maps a negative byte into 0 to 255. For example, byte -85 becomes
            // 171 (0xAB), so 171>>>4 = 10 gives 'A' and 171&0x0F = 11 gives 'B'.
            v = bytes[ j ] & 0xFF;
            hexChars[ j * 2 ] = hexArray[ v >>> 4 ];
            hexChars[ j * 2 + 1 ] = hexArray[ v & 0x0F ];
        }
        return new String( hexChars );
    }

}
