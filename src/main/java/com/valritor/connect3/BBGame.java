package com.valritor.connect3;

import java.util.Calendar;

/**
 * The runtime as bb_app sees it. BBAndroidGame is the one implementation.
 */
abstract class BBGame{
	/**
	 * Must be set before StartGame; every call into the app goes through it.
	 */
	c_GameDelegate _delegate;

	void SetDelegate(c_GameDelegate delegate){
		_delegate=delegate;
	}

	abstract int GetDeviceWidth();
	abstract int GetDeviceHeight();
	abstract BBDisplayMode[] GetDisplayModes();
	abstract BBDisplayMode GetDesktopMode();
	abstract String LoadState();
	abstract void SaveState(String state);
	abstract String LoadString(String path);
	abstract int Millisecs();
	abstract void OpenUrl(String url);
	abstract void SetUpdateRate(int hertz);

	/**
	 * Local time: year, month 1-12, day, hour, minute, second, millisecond.
	 */
	void GetDate(int[] date){
		Calendar c=Calendar.getInstance();
		date[0]=c.get(Calendar.YEAR);
		// Calendar months start at 0, so January becomes 1.
		date[1]=c.get(Calendar.MONTH)+1;
		date[2]=c.get(Calendar.DAY_OF_MONTH);
		date[3]=c.get(Calendar.HOUR_OF_DAY);
		date[4]=c.get(Calendar.MINUTE);
		date[5]=c.get(Calendar.SECOND);
		date[6]=c.get(Calendar.MILLISECOND);
	}
}
