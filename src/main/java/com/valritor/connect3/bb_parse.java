/*
 * Static settings for the Parse backend, plus a shared client held here.
 */
package com.valritor.connect3;

class bb_parse{
	static String g_PARSE_APP_ID="connect3";
	static String g_PARSE_SERVER_URL="http://localhost:1337/parse";
	static String g_PARSE_GAME_CLASS="connect3";
	static int g_MARKET_ID=1;
	static c_ParseClient g_parseClient;
}
