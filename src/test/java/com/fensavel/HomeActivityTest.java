/*
 * Robolectric tests of HomeActivity, which keeps its bus data and its last results in static
 * fields. Each test calls start() to build the activity, then calls the static print methods and
 * checks both the returned HTML and the fields those calls fill. A local tweet search server on
 * port 18089 answers from src/test/resources/tweets for the whole class.
 */
package com.fensavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import com.sun.net.httpserver.HttpServer;
import twitterapi.TwitterServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	static HttpServer twitter;

	@BeforeClass
	public static void startTwitter() throws Exception {
		// It binds to the loopback address and matches tweets that hold every word of the query,
		// case-insensitive.
		twitter = TwitterServer.start(18089, "src/test/resources/tweets");
	}

	@AfterClass
	public static void stopTwitter() {
		// A delay of 0 stops the server without waiting for open exchanges.
		twitter.stop(0);
	}

	/**
	 * setup() runs the activity through create, start and resume. Each call reloads the static
	 * fields, so a later test never sees data from an earlier one.
	 */
	static HomeActivity start() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@Test
	public void startLoadsTheDatabaseAndTheUsersFiles() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// These private files must exist before start(), so that it reads nickname "Ravi" and 120
		// points.
		for (String[] file : new String[][] {{"Nickname", "Ravi"}, {"BMTC_Points", "120"}}) {
			FileOutputStream out = context.openFileOutput(file[0], Context.MODE_PRIVATE);
			out.write(file[1].getBytes());
			out.close();
		}
		HomeActivity home = start();
		assertEquals("335E", HomeActivity.bus_database[1][0]);
		assertEquals("Kadugodi", HomeActivity.bus_database[1][17]);
		assertEquals("Kadugodi", HomeActivity.latlon.get(27));
		assertEquals(10, HomeActivity.source.size());
		// The counts and indices here depend on the test data files, not on fixed sizes in the
		// code.
		assertEquals(4, HomeActivity.timings.size());
		assertEquals(4, HomeActivity.timings_detail.size());
		assertEquals("Ravi", HomeActivity.nickName);
		assertEquals(120, HomeActivity.points);
		// The stub interstitial never loads, so this only checks that the call does not throw.
		home.displayInterstitial();

		// With both files gone, the next start() must fall back to an empty nickname and 0 points.
		context.deleteFile("Nickname");
		context.deleteFile("BMTC_Points");
		start();
		assertEquals("", HomeActivity.nickName);
		assertEquals(0, HomeActivity.points);
	}

	@Test
	public void printRouteShowsTheBusDetailsStopsDistancesAndTimings() {
		start();
		// Besides returning HTML, printRoute fills smsstr, mylist and mytimings for the same bus.
		// 500D has 5 stops.
		String html = HomeActivity.printRoute("500D");
		assertTrue(html.contains("from<b> Hebbal</b> to <b>Central Silk Board. </b>"));
		assertTrue(html.contains("The adult fare is <b>Rs.35/-</b>"));
		assertTrue(html.contains("the child fare is <b>Rs.18/-</b>"));
		assertTrue(html.contains("<ol><li>Hebbal</li><li>Nagavara<font color=#800000><br>(<i>06:15</i>)</font></li><li>KR Puram"));
		assertTrue(HomeActivity.smsstr.contains("Fare(Adult): Rs.35/- \n"));
		assertTrue(HomeActivity.smsstr.contains("Route:Hebbal\nNagavara\nKR Puram\nMarathahalli Bridge\nCentral Silk Board\n"));
		assertEquals(5, HomeActivity.mylist.size());
		assertEquals("Nagavara", HomeActivity.mylist.get(1).get("routeplan"));
		assertEquals("06:15", HomeActivity.mylist.get(1).get("route1"));
		// The forward route shows miles as well as km, e.g. 2.8 × 0.621 ≈ 1.74. The last stop has
		// an empty distance.
		assertEquals("2.8 Kms / 1.74 miles", HomeActivity.mylist.get(0).get("distance"));
		assertEquals("", HomeActivity.mylist.get(4).get("distance"));
		assertEquals("At 06:00 towards Central Silk Board (Origin - Destination)", HomeActivity.mytimings.get(0).get("routeplan"));
		assertEquals("KR Puram 06:35", HomeActivity.mytimings.get(3).get("routeplan"));
	}

	@Test
	public void busesWithoutTimingsOrDetailsSaySo() {
		start();
		HomeActivity.printRoute("335E");
		// A bus with no timings still gets one row, holding the placeholder text.
		assertEquals(1, HomeActivity.mytimings.size());
		assertEquals("No timings found for this route", HomeActivity.mytimings.get(0).get("routeplan"));
		// 401K has no details, and 999Z is unknown, yet both directions still close the table.
		assertTrue(HomeActivity.printRoute("401K").contains("currently being identified"));
		assertTrue(HomeActivity.printReverseRoute("401K").contains("currently being identified"));
		assertTrue(HomeActivity.printRoute("999Z").endsWith("</table><br>"));
		assertTrue(HomeActivity.printReverseRoute("999Z").endsWith("</table><br>"));
	}

	@Test
	public void printReverseRouteRunsFromDestinationWithReverseTimings() {
		start();
		String html = HomeActivity.printReverseRoute("335E");
		assertTrue(html.contains("from<b> Kadugodi</b> to <b>Kempegowda Bus Station. </b>"));
		assertTrue(html.contains("Typically frequency is <b>15</b> hrs Peak hours frequency is <b>10</b> hrs"));
		assertTrue(html.contains("Timings at Kadugodi </b></td></tr><tr><td colspan=2>07:30 08:00"));
		assertTrue(html.contains("<ol><li>Kadugodi</li><li>Marathahalli Bridge<font color=#800000><br>(<i>17:10</i>)</font></li><li>HAL Airport</li>"));
		assertEquals("Kempegowda Bus Station", HomeActivity.mylist.get(5).get("routeplan"));
		// The reverse route shows km only, without miles.
		assertEquals("7.9 Kms", HomeActivity.mylist.get(0).get("distance"));
	}

	@Test
	public void prepareRouteMapHoldsTheStopsOfTheLastBusShown() {
		start();
		HomeActivity.printRoute("500D");
		HomeActivity.prepareRouteMap();
		// route_map holds name, latitude and longitude for each stop: 5 stops × 3 = 15 entries.
		// The fifth stop's name is therefore at index 4 × 3 = 12.
		assertEquals(15, HomeActivity.route_map.size());
		assertEquals("Hebbal", HomeActivity.route_map.get(0));
		assertEquals("13.0358", HomeActivity.route_map.get(1));
		assertEquals("77.5970", HomeActivity.route_map.get(2));
		assertEquals("Central Silk Board", HomeActivity.route_map.get(12));
	}

	@Test
	public void printLocationDetailsShowsTheLocationAndNearbyStops() {
		// No start() is needed, because printLocation_Details only formats these two static
		// fields.
		HomeActivity.current_location = "Domlur, Bangalore";
		HomeActivity.keyBMTCStops = "Domlur<br>HAL Airport";
		String html = HomeActivity.printLocation_Details();
		assertTrue(html.contains("Current Location</strong></td></tr><tr bgcolor=#defeff><td colspan=2>Domlur, Bangalore</td>"));
		assertTrue(html.contains("Nearby Bus Stops</strong></td></tr><tr bgcolor=#defeff><td colspan=2>Domlur<br>HAL Airport</td>"));
	}

	@Test
	public void printRouteCommentsShowsTheTweetsAboutThatBus() {
		start();
		// Tweets are escaped with htmlEncode, so "&" and "<" come back as "&amp;" and "&lt;".
		// Tweets about 335E must not appear.
		String html = HomeActivity.printRoute_Comments("500D");
		assertTrue(html.contains("<b>@blr_commuter</b>: #BMTC 500D was packed at Hebbal this morning<br>"));
		assertTrue(html.contains("<b>@silkboard_sam</b>: #BMTC 500D is late again near KR Puram<br>"));
		assertTrue(html.contains("<b>@ac_fan</b>: #BMTC 500D AC &amp; non-AC both full &lt;3<br>"));
		assertFalse(html.contains("335E"));
		// A bus with no tweets gets a fixed message instead of an empty string.
		assertTrue(HomeActivity.printRoute_Comments("401K").contains("No user comments are posted for this bus number/route yet!"));
	}

	@Test
	public void printRouteRealShowsTheServiceAlerts() {
		start();
		// Only service-alert tweets are expected here, so the tweet by domlur_dev must not appear.
		String html = HomeActivity.printRoute_real();
		assertTrue(html.contains("<b>@BMTC_BENGALURU</b>: #BMTCAlert 335E diverted via Old Airport Road due to metro work<br>"));
		assertFalse(html.contains("domlur_dev"));
	}
}
