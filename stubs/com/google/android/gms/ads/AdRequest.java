// Stand-in for Google Mobile Ads' AdRequest: a plain request that no ad server receives.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
