/*
 * Holds one shared c_FirebaseClient in a static field.
 */
package com.valritor.connect3;

class bb_firebase{
	static c_FirebaseClient g_firebaseClient;
}
