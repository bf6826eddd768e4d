/*
 * Manages one shared interstitial ad through static state, so init must run before any other
 * method. loadInterstitial requests content and showInterstitial displays it only once loaded.
 * After an ad is shown, isOldInterstitial keeps isInterstitialReady false until the listener sees
 * a fresh load finish.
 */
package com.valritor.connect3;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class NetworkAdManager
{
	// Ad Manager
	static private InterstitialAd interstitial;

	static private boolean isOldInterstitial = false;

	static void init(String adUnit) {

		// Create ad
		interstitial = new InterstitialAd(BBAndroidGame.AndroidGame().GetActivity());
		interstitial.setAdUnitId(adUnit);

		// Setup ad listener
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();

				isOldInterstitial = false;
			}
		});
	}

	static void loadInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		interstitial.loadAd(adRequest);
	}

	static boolean isInterstitialReady()
	{
		if (isOldInterstitial)
			return false;

		return interstitial.isLoaded();
	}

	static void showInterstitial()
	{
		if (interstitial.isLoaded())
		{
			interstitial.show();
			// Only onAdLoaded clears this flag again.
			isOldInterstitial = true;
		}
	}
}
