package com.fensavel;

import android.text.TextUtils;

import twitter4j.Query;
import twitter4j.Status;
import twitter4j.TwitterFactory;

//Reads the tweets shown by the app; keys and API address are twitter4j's own settings
public class TwitterUpdate {

	/**
	 * "#BMTC 500D" finds only tweets holding both words.
	 */
	public String getTweets(String busno) {
		return search("#BMTC " + busno);
	}

	public String getTweets_real() {
		return search("#BMTCAlert");
	}

//The tweets found as HTML lines, "" when there are none or Twitter fails
	String search(String query) {
		String tweets = "";
		try {
			// A failure partway through the loop still returns the tweets gathered before it.
			for (Status status : new TwitterFactory().getInstance().search(new Query(query)).getTweets())
				tweets = tweets.concat("<b>@" + status.getUser().getScreenName() + "</b>: " + TextUtils.htmlEncode(status.getText()) + "<br>");
		} catch (Exception e) {
			System.out.println(e);
		}
		return tweets;
	}
}
