/*
 * Holds the font height multiplier as a static float, zero until assigned.
 */
package com.valritor.connect3;

class bb_textmanager{
	static float g_FONT_HEIGHT_MULTIPLIER;
}
