/*
 * Holds one static int array for a dark background colour, null until assigned.
 */
package com.valritor.connect3;

class bb_ui{
	static int[] g_darkBgColor;
}
