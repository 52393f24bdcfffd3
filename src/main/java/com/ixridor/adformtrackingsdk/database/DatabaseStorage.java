/*
 * Keeps track points and fb events in two static synchronized lists shared by every instance. The
 * lists are loaded once through TrackPoint and FBEvent and saved back through the same classes.
 * Each write or delete marks the matching class as changed. Track points are handled as a queue:
 * getFirstTrackPoint reads the head without removing it, and delete removes it afterwards.
 */
package com.ixridor.adformtrackingsdk.database;

import android.content.Context;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * In-memory storage of track points and fb events, saved and restored through
 * {@linkplain TrackPoint} and {@linkplain FBEvent}.
 */
public class DatabaseStorage {

	private static final List<TrackPoint> trackPoints = Collections.synchronizedList(new ArrayList<TrackPoint>());
	private static final List<FBEvent> fbEvents = Collections.synchronizedList(new ArrayList<FBEvent>());
	private Context context;

	public DatabaseStorage(Context context) {
		this.context = context;
	}

	public static void restore(Context context) {
		// The isLoaded checks keep a second restore from loading the saved items into the lists
		// again.
		if (!TrackPoint.isLoaded()) {
			TrackPoint.restoreInfo(context, trackPoints);
		}
		if (!FBEvent.isLoaded()){
			FBEvent.restoreInfo(context, fbEvents);
		}
	}

	public static void save(Context context) {
		TrackPoint.saveInfo(context, trackPoints);
		FBEvent.saveInfo(context, fbEvents);
	}

	public TrackPoint getFirstTrackPoint() {
		if (trackPoints == null) {
			return null;
		}
		// Locking the list itself makes the size check and the get one step against writers, which
		// lock the same object.
		synchronized (trackPoints) {
			Utils.w(trackPoints.size() + " track points left.");
			if (trackPoints.size() > 0) {
				return trackPoints.get(0);
			} else {
				return null;
			}
		}
	}

	public ArrayList<FBEvent> getAllEvents() {
		// Returns a copy, so callers can iterate while events are added or removed.
		return new ArrayList<>(fbEvents);
	}

	public void delete(TrackPoint trackPoint) {
		if (trackPoint == null){
			return;
		}
		synchronized (trackPoints) {
			// Removal uses equals, so the first equal track point is removed.
			trackPoints.remove(trackPoint);
			TrackPoint.notifyChanged(true);
		}
	}

	public void write(TrackPoint trackPoint) {
		if (trackPoint == null){
			return;
		}
		synchronized (trackPoints) {
			trackPoints.add(trackPoint);
			TrackPoint.notifyChanged(true);
		}
	}

	public void batchDelete(ArrayList<? extends CustomVars> eventsToDelete) {
		if (eventsToDelete == null){
			return;
		}
		synchronized (fbEvents){
			// removeAll also uses equals, so every event equal to one in the given list is
			// dropped.
			fbEvents.removeAll(eventsToDelete);
			FBEvent.notifyChanged(true);
		}
	}

	public void write(String key, Double sumValue, HashMap<String, Object> paramsMap) {
		synchronized (fbEvents) {
			// Log time is in whole seconds: 12345 ms gives 12.
			fbEvents.add(new FBEvent(key, sumValue, System.currentTimeMillis() / 1000, Utils.getApplicationName(context), paramsMap));
			FBEvent.notifyChanged(true);
		}
	}
}
