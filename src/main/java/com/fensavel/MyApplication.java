/*
 * Keeps the app-wide analytics trackers, creating each one lazily from the tracking id in the
 * string resources on first request and reusing it afterwards.
 */
package com.fensavel;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

//One analytics tracker per name
	synchronized Tracker getTracker(TrackerName trackerId) {
		// Being synchronized stops two threads from both creating a tracker for the same name.
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId)));
		}
		return mTrackers.get(trackerId);
	}
}
