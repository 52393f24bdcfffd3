/*
 * Wraps Firebase messaging setup in an Observable. On subscription it gets the instance ID
 * singleton, subscribes the device to TOPIC, then emits true once and completes. Nothing runs
 * until something subscribes. The emission does not wait for the topic subscription to finish,
 * because the result of subscribeToTopic is never observed.
 */
package com.cyrodex.recipes.gcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import rx.Observable;
import rx.Subscriber;

public class FcmHelper
{
    private static final String TAG = FcmHelper.class.getSimpleName();
    public static final String TOPIC = "rezeptideen_android_at";
    public static final String DEBUG_TOPIC = "rezeptideen_android_at_dev";

    public static Observable<Boolean> prepareFcm()
    {
        return Observable.create(new Observable.OnSubscribe<Boolean>()
        {
            @Override
            public void call(Subscriber<? super Boolean> subscriber)
            {
                FirebaseInstanceId.getInstance();
                FirebaseMessaging.getInstance().subscribeToTopic(TOPIC);

                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }
}
