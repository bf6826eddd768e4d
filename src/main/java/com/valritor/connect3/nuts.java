package com.valritor.connect3;

import java.util.Locale;

class nuts{
	static int nativeTimeMs(){
		// Truncated to int, so the value wraps about every 49.7 days. Only differences between
		// nearby readings mean anything.
		return (int)System.currentTimeMillis();
	}

	/**
	 * The device locale's language code, e.g. "en".
	 */
	static String userLanguage(){
		return Locale.getDefault().getLanguage();
	}
}
