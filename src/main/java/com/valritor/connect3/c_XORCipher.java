/*
 * XORs each int with a key character, reading the key backwards and wrapping round. Since XOR
 * undoes itself, decoding runs the same encode.
 */
package com.valritor.connect3;

class c_XORCipher {
	static String m_key;
	public static int[] m_encode(int[] t_data,String t_tempKey) {
		int[] t_buffer=new int[bb_std_lang.length(t_data)];
		int t_index=t_tempKey.length();
		for(int t_i=0;t_i<bb_std_lang.length(t_data);t_i=t_i+1){
			// For a key of length 3, the indices go 2, 1, 0, then reset to 3, so the next
			// decrement gives 2 again.
			t_index-=1;
			t_buffer[t_i]=t_data[t_i] ^ t_tempKey.charAt(t_index);
			if(t_index==0){
				t_index=t_tempKey.length();
			}
		}
		return t_buffer;
	}
	public static int[] m_encode2(int[] t_data) {
		return c_XORCipher.m_encode(t_data,c_XORCipher.m_key);
	}
	public static int[] m_decode(int[] t_data) {
		return c_XORCipher.m_encode2(t_data);
	}
	public static int[] m_decode2(int[] t_data,String t_tempKey) {
		return c_XORCipher.m_encode(t_data,t_tempKey);
	}
}
