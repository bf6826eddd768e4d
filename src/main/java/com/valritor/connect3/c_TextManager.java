/*
 * Static string tables, some indexed by a second dimension, with no behaviour of their own.
 */
package com.valritor.connect3;

class c_TextManager extends c_UIText{
	static String[] m_helpText;
	static String[] m_notificationTitle;
	static String[] m_notificationMessage;
	static String[][] m_pricePointInfo;
	static String[][] m_hbBigText;
	static String[][] m_hbSmallText;
	static String[][] m_pbBigText;
}
