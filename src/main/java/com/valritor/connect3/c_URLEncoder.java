/*
 * Replaces each reserved string with its matching encoded string, in array order.
 */
package com.valritor.connect3;

class c_URLEncoder {
	static String[] m_reserved;
	static String[] m_encoded;
	public static String m_encode(String t_data) {
		for(int t_i=0;t_i<bb_std_lang.length(m_reserved);t_i=t_i+1){
			t_data=bb_std_lang.replace(t_data,m_reserved[t_i],m_encoded[t_i]);
		}
		return t_data;
	}
}
