// Stand-in for Google Analytics' Tracker: the app only takes one.
package com.google.android.gms.analytics;

public class Tracker {
}
