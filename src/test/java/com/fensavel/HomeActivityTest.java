package com.fensavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	static HomeActivity start() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@Test
	public void startLoadsTheDatabaseAndTheUsersFiles() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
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
		assertEquals(4, HomeActivity.timings.size());
		assertEquals(4, HomeActivity.timings_detail.size());
		assertEquals("Ravi", HomeActivity.nickName);
		assertEquals(120, HomeActivity.points);
		home.displayInterstitial();

		context.deleteFile("Nickname");
		context.deleteFile("BMTC_Points");
		start();
		assertEquals("", HomeActivity.nickName);
		assertEquals(0, HomeActivity.points);
	}
}
