/*
 * Receives instance ID token refreshes and only delegates to the Firebase base class.
 */
package com.cyrodex.recipes.gcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class GcmIdListenerService extends FirebaseInstanceIdService
{
    @Override
    public void onTokenRefresh()
    {
        super.onTokenRefresh();
    }
}
