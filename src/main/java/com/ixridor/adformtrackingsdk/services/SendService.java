/*
 * Sends queued TrackPoints to the server one at a time. sendTrackPoint stores a point through
 * DBBridge and calls start. onStartService then launches an AdvertisingIdTask and resumes the
 * ReferrerQuery, and once both have reported, sendRunnable is posted after LOAD_TIMEOUT.
 * sendRunnable loads the first stored point through NetworkLoader, and onLoadingFinished deletes
 * it with its FBEvents and posts the next run. The loop goes on until the queue is empty or the
 * network is gone, and either case calls stop.
 */
package com.ixridor.adformtrackingsdk.services;

import android.content.Context;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.controller.ReferrerQuery;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.persistence.PersistentStorage;
import com.ixridor.adformtrackingsdk.utils.NetworkConnectionUtils;
import com.ixridor.adformtrackingsdk.utils.Utils;
import com.ixridor.adformtrackingsdk.web.NetworkLoader;

import java.util.ArrayList;

/**
 * Service for sending track points to server
 */
public class SendService extends ReoccuringService implements NetworkLoader.LoadCallbacks{
    /**
     * This is the delay in milliseconds before every send run, both the first after start and each
     * one after a load finishes.
     */
    public static final int LOAD_TIMEOUT = 1000;
    AdvertisingIdTask advertisingIdTask;
    DBBridge dbBridge;
    Context context;
    boolean advertisingReady = false;
    boolean referrerReady = false;
    NetworkLoader networkLoader;
    ReferrerQuery referrerQuery;

    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            if(dbBridge == null){
                return;
            }
            // Without a network the service stops, as with an empty queue, so the next
            // sendTrackPoint or resume starts it again.
            if(!NetworkConnectionUtils.isAvailable(context)){
                Utils.d("No network connection is available. ");
                stop();
                return;
            }
            TrackPoint trackPoint = dbBridge.getFirstTrackPoint();
            if(trackPoint != null){
                ArrayList<FBEvent> fbEvents = null;
                // Only START and REGULAR points carry the stored FBEvents, and other types are
                // sent with null.
                if(trackPoint.getType() == TrackPoint.TrackType.START || trackPoint.getType() == TrackPoint.TrackType.REGULAR){
                    fbEvents = dbBridge.fbEvents();
                }
                // This run posts nothing itself, so the loop continues only through
                // onLoadingFinished.
                networkLoader.load(trackPoint, fbEvents);
            }else {
                Utils.d("No more TrackPoints in database. Stopping service.");
                stop();
            }
        }
    };

    final ReferrerQuery.Listener referrerQueryListener = new ReferrerQuery.Listener() {
        @Override
        public void onReferrerQueryComplete() {
            onReferrerReady();
        }
    };

    public SendService(Context context, DBBridge dbBridge){
        // Ensures the PersistentStorage instance exists before this service or its collaborators
        // use it.
        PersistentStorage.initialize(context);
        this.context = context;
        this.dbBridge = dbBridge;
        networkLoader = new NetworkLoader(context, this);
        referrerQuery = new ReferrerQuery(referrerQueryListener);
    }

    @Override
    protected void onStartService() {
        try {
            advertisingIdTask = createAdvertisingIdTask();
            advertisingIdTask.execute();
        } catch (IllegalArgumentException e) {
            Utils.e("Error getting advertisingId. " + e.getMessage());
        }

        referrerQuery.onResume();
    }

    @Override
    protected void onStopService() {
        // A cancelled task skips its listener, so an id from this run cannot mark the next start
        // as ready.
        advertisingIdTask.cancel(true);
        referrerQuery.onPause();
        // Both report again on the next start, and only the later of the two starts sending.
        advertisingReady = false;
        referrerReady = false;
    }

    public void sendTrackPoint(TrackPoint trackPoint){
        if(trackPoint != null && dbBridge != null){
            dbBridge.addTrackPoint(trackPoint);
            // While the service is already running, start only logs, so the new point waits for
            // the current loop to reach it.
            start();
        }
    }

    AdvertisingIdTask.Listener advertisingListener = new AdvertisingIdTask.Listener() {
        @Override
        public void onFinish(String advertisingId) {
            onAdvertisingIdReady(advertisingId);
        }
    };

    AdvertisingIdTask createAdvertisingIdTask(){
        return new AdvertisingIdTask(context, advertisingListener);
    }

    void onAdvertisingIdReady(String advertisingId){
        advertisingReady = true;
        // The id can be null when neither source gave one, and it is passed on as it is.
        networkLoader.setAdvertisingId(advertisingId);
        startSending();
    }

    void onReferrerReady() {
        referrerReady = true;
        startSending();
    }

    void startSending() {
        // Called from both readiness callbacks. Each returns here until the other has also
        // reported since the service started.
        if (advertisingReady == false) return;
        if (referrerReady == false) return;
        scheduleTask(sendRunnable, LOAD_TIMEOUT);
    }

    @Override
    public void onLoadingFinished(TrackPoint trackPoint, ArrayList<? extends CustomVars> fbEvents) {
        if(dbBridge == null){
            return;
        }
        // The point is deleted before the next run is scheduled, so that run's getFirstTrackPoint
        // returns the following point.
        dbBridge.removeTrackPoint(trackPoint);
        dbBridge.removeFbEvents(fbEvents);
        scheduleTask(sendRunnable, LOAD_TIMEOUT);
    }



    /**
     * Queue storage that the service reads and empties. getFirstTrackPoint must return null once
     * nothing is left, because that is what stops the loop.
     */
    public interface DBBridge{
        TrackPoint getFirstTrackPoint();
        void addTrackPoint(TrackPoint trackPoint);
        void removeTrackPoint(TrackPoint trackPoint);
        ArrayList<FBEvent> fbEvents();
        void removeFbEvents(ArrayList<? extends CustomVars> eventsList);
    }
}
