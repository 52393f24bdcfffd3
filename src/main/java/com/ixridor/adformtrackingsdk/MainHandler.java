/*
 * Concrete handler that ties DatabaseStorage, a SendService and a VersionControl check into
 * AbstractHandler's lifecycle. onStart creates all three and queues the opening events. Two bridge
 * objects give FacebookTimeSpentData and SendService access to storage. Each bridge checks
 * storageUtil for null, so calls made before onStart do nothing or return null. onResume restores
 * stored data, resumes the Facebook session and starts sending; onPause saves, suspends and stops.
 * A TrackingHandlerException in either one stops the sender and is rethrown carrying only its
 * message.
 */
package com.ixridor.adformtrackingsdk;

import android.content.Context;

import com.ixridor.adformtrackingsdk.database.DatabaseStorage;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.exceptions.TrackingHandlerException;
import com.ixridor.adformtrackingsdk.facebook.FacebookSession;
import com.ixridor.adformtrackingsdk.facebook.FacebookTimeSpentData;
import com.ixridor.adformtrackingsdk.general.AbstractHandler;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.services.SendService;
import com.ixridor.adformtrackingsdk.services.VersionControl;

import java.util.ArrayList;
import java.util.HashMap;

public class MainHandler extends AbstractHandler {
    protected DatabaseStorage storageUtil;
    protected SendService sendService;
    private VersionControl versionControl;
    /**
     * Lets the Facebook time-spent code write named events with a value and parameters into
     * storage.
     */
    private FacebookTimeSpentData.DBBridge fbDatabaseBridge = new FacebookTimeSpentData.DBBridge() {
        public void addEvent(String name, Double value, HashMap<String, Object> parameters) {
            if(MainHandler.this.storageUtil != null) {
                MainHandler.this.storageUtil.write(name, value, parameters);
            }

        }
    };
    /**
     * SendService's only view of storage: it queues points, deletes them once handled, and reads
     * the oldest point and all Facebook events.
     */
    private SendService.DBBridge ssDatabaseBridge = new SendService.DBBridge() {
        public void addTrackPoint(TrackPoint trackPoint) {
            if(MainHandler.this.storageUtil != null) {
                MainHandler.this.storageUtil.write(trackPoint);
            }

        }

        public void removeTrackPoint(TrackPoint trackPoint) {
            if(MainHandler.this.storageUtil != null) {
                MainHandler.this.storageUtil.delete(trackPoint);
            }

        }

        public TrackPoint getFirstTrackPoint() {
            // Returns null before onStart, so the caller must treat null as "nothing queued".
            return MainHandler.this.storageUtil != null?MainHandler.this.storageUtil.getFirstTrackPoint():null;
        }

        public ArrayList<FBEvent> fbEvents() {
            return MainHandler.this.storageUtil != null?MainHandler.this.storageUtil.getAllEvents():null;
        }

        public void removeFbEvents(ArrayList<? extends CustomVars> fbEvents) {
            if(MainHandler.this.storageUtil != null) {
                MainHandler.this.storageUtil.batchDelete(fbEvents);
            }

        }
    };

    public void onResume(Context context) throws TrackingHandlerException {
        try {
            // The superclass runs first; if it throws, restore and start are skipped and the catch
            // below stops the sender.
            super.onResume(context);
            DatabaseStorage.restore(context);
            FacebookSession.onResume(context, this.fbDatabaseBridge);
            // sendService is null until onStart has run, and the NullPointerException that follows
            // is not caught here but reaches AdformTrackingSdk.
            this.sendService.start();
        } catch (TrackingHandlerException e) {
            if(this.sendService != null) {
                this.sendService.stop();
            }

            throw new TrackingHandlerException(e.getMessage());
        }
    }

    public void onPause() throws TrackingHandlerException {
        try {
            super.onPause();
            DatabaseStorage.save(this.context);
            FacebookSession.onSuspend(this.context, this.fbDatabaseBridge);
            this.sendService.stop();
        } catch (TrackingHandlerException e) {
            if(this.sendService != null) {
                this.sendService.stop();
            }

            throw new TrackingHandlerException(e.getMessage());
        }
    }

    protected void onStart() throws IllegalArgumentException {
        this.storageUtil = new DatabaseStorage(this.context);
        this.sendService = new SendService(this.context, this.ssDatabaseBridge);
        this.versionControl = new VersionControl(this.context);
        // A non-null type is sent as an extra fake event ahead of START, so the queue holds that
        // event first and then START.
        TrackPoint.TrackType type = this.versionControl.checkTrackType();
        if(type != null) {
            this.sendFakeEvent(type);
        }

        this.sendFakeEvent(TrackPoint.TrackType.START);
    }

    public void sendTrackPoint(TrackPoint trackPoint) throws TrackingHandlerException {
        // The superclass checks run first, so a point it rejects never reaches the sender.
        super.sendTrackPoint(trackPoint);
        this.sendService.sendTrackPoint(trackPoint);
    }

    protected void onEnabledChange(boolean enabled) {
        // Only disabling acts here: the sender is stopped, and enabling again does not restart it.
        if(!enabled && this.sendService != null) {
            this.sendService.stop();
        }

    }
}
