/*
 * Collects build settings as static string constants: the target platform and build kind, feature
 * flags, Android app values, raw Gradle and manifest fragments, service options and file-type
 * masks. Every value is a String, including the flags, the version code and the orientation. Code
 * that tests a setting must therefore compare text such as "1", not numbers.
 */
package com.valritor.connect3;

class MonkeyConfig{
	static final String TARGET="android";
	static final String HOST="winnt";
	static final String LANG="java";
	static final String CONFIG="release";
	/**
	 * Feature flags here and below hold "1" for enabled and "0" for disabled.
	 */
	static final String MOJO_IMAGE_FILTERING_ENABLED="1";
	static final String OPENGL_GLES20_ENABLED="0";
	static final String ANDROID_NATIVE_GL_ENABLED="0";
	static final String ANDROID_LIBGOOGLEPLAY_AVAILABLE="1";
	static final String MOJO_DRIVER_IMPLEMENTED="1";
	static final String BRL_GAMETARGET_IMPLEMENTED="1";
	static final String BRL_THREAD_IMPLEMENTED="1";
	static final String BRL_DATABUFFER_IMPLEMENTED="1";
	static final String BRL_HTTPREQUEST_IMPLEMENTED="1";
	static final String BRL_MONKEYSTORE_IMPLEMENTED="1";
	static final String ANDROID_APP_PACKAGE="com.valritor.connect3";
	static final String ANDROID_APP_LABEL="@string/app_name";
	static final String ANDROID_SCREEN_ORIENTATION="portrait";
	/**
	 * The version code is an integer kept as text and is separate from the display name on the
	 * next line.
	 */
	static final String ANDROID_VERSION_CODE="2";
	static final String ANDROID_VERSION_NAME="1.0.2";
	/**
	 * The Gradle fragments are raw build-script text, and each of their lines ends with a newline
	 * followed by a tab.
	 */
	static final String ANDROID_GRADLE_ROOT_DEPENDENCIES="classpath 'com.google.gms:google-services:3.0.0'\n	";
	static final String ANDROID_GRADLE_APP_BODY="apply plugin: 'com.google.gms.google-services'\n	";
	static final String ANDROID_GRADLE_APP_DEPENDENCIES="compile 'com.facebook.android:facebook-android-sdk:4.+'\n	compile 'com.google.firebase:firebase-ads:10.+'\n	compile 'com.google.firebase:firebase-core:10.+'\n	compile 'com.google.firebase:firebase-crash:10.+'\n	compile 'com.android.support:support-v4:23.+'\n	";
	/**
	 * Raw manifest XML with its quotes escaped for Java; the receiver names
	 * MonkeyGame$NotificationPublisher, where "$" marks a nested class in a Java binary name.
	 */
	static final String ANDROID_MANIFEST_APPLICATION="<meta-data android:name=\"com.facebook.sdk.ApplicationId\" android:value=\"\\ YOUR_FACEBOOK_APP_ID\" />\n		<activity android:name=\"com.facebook.FacebookActivity\" android:configChanges=\"keyboard|keyboardHidden|screenLayout|screenSize|orientation\" android:label=\"@string/app_name\" />\n<meta-data android:name=\"com.google.android.gms.version\" android:value=\"@integer/google_play_services_version\" />\n		<activity android:name=\"com.google.android.gms.ads.AdActivity\" android:configChanges=\"keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize\" android:theme=\"@android:style/Theme.Translucent\" />\n\n<receiver android:name=\".MonkeyGame$NotificationPublisher\"/>\n\n";
	static final String ANDROID_MANIFEST_MAIN="<uses-permission android:name=\"com.android.vending.BILLING\" />\n";
	/**
	 * Holds only a newline, so it adds no XML elements.
	 */
	static final String ANDROID_MANIFEST_ACTIVITY="\n";
	static final String ANDROID_GAMEPAD_ENABLED="0";
	static final String FACEBOOK_APP_ID="YOUR_FACEBOOK_APP_ID";
	static final String CURRENCY_MODE="items";
	static final String HAS_INAPP="1";
	static final String ANDROID_IAP_PROVIDER="brl";
	static final String IOS_IAP_PROVIDER="brl";
	static final String HAS_LOCAL_NOTIFICATIONS="1";
	static final String ANALYTICS="firebase";
	static final String IS_PLAY_SERVICES_ADDED="1";
	static final String NETWORK_ADS="1";
	static final String HAS_INHOUSE_ADS="1";
	static final String EXTERN_FIREBASE_API="1";
	/**
	 * This switch and every debug switch after it, down to PRINT_WORDS_FOR_SCREENSHOTS, is "0";
	 * USES_PARSE after them is "1".
	 */
	static final String PARSE_DEV_SERVER="0";
	static final String SAFEMODE="0";
	static final String WORD_DEBUG="0";
	static final String DEBUG_UNLOCK_ALL_LEVELS="0";
	static final String FONTMACHINE_DEBUG="0";
	static final String DEBUG_NOTIFICATIONS="0";
	static final String SHOW_FPS="0";
	static final String PRINT_WORDS_FOR_SCREENSHOTS="0";
	static final String USES_PARSE="1";
	static final String SRCS="C:/Monkey/MonkeyXPro83a/modules/brl/native/android_iab/src/com/android/vending/billing/IInAppBillingService.aidl";
	static final String TARGET_BUILDER="android_studio";
	/**
	 * Each list joins its glob masks with "|"; SOUND_FILES and MUSIC_FILES hold the same two
	 * masks.
	 */
	static final String TEXT_FILES="*.txt|*.xml|*.json|*.ecw";
	static final String IMAGE_FILES="*.png|*.jpg|*.gif|*.bmp";
	static final String SOUND_FILES="*.ogg|*.m4a";
	static final String MUSIC_FILES="*.ogg|*.m4a";
	static final String BINARY_FILES="*.bin|*.dat";
	static final String MOJO_HICOLOR_TEXTURES="1";
	static final String OPENGL_DEPTH_BUFFER_ENABLED="1";
}
