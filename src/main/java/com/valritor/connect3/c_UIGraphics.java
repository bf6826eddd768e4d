/*
 * Shared color constants held as int arrays. Callers such as c_Toast compare them by content
 * through c_ArrayUtil.m_areEqual rather than by reference.
 */
package com.valritor.connect3;

class c_UIGraphics {
	static int[] m_COLOR_BLACK;
	static int[] m_COLOR_W_GREEN;
	static int[] m_COLOR_W_ORANGE;
	static int[] m_COLOR_W_RED;
	static int[] m_COLOR_GREY_248;
	static int[] m_COLOR_GREY_224;
	static int[] m_COLOR_GREY_192;
	static int[] m_COLOR_GREY_160;
	static int[] m_COLOR_GREY_128;
	static int[] m_COLOR_GREY_96;
	static int[] m_COLOR_GREY_64;
	static int[] m_COLOR_GREY_48;
	static int[] m_COLOR_GREY_32;
	static int[] m_COLOR_WHITE;
}
