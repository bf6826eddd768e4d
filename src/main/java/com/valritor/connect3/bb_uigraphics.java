/*
 * Two static bitmap fonts, small and bold, both null until assigned.
 */
package com.valritor.connect3;

class bb_uigraphics{
	static c_BitmapFont g_smallFont;
	static c_BitmapFont g_boldFont;
}
