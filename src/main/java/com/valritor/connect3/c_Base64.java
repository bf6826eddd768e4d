/*
 * Converts between Base64 strings built from m_ALPHABET and int arrays holding byte values.
 * Decoding uses a reverse lookup table of 128 entries, filled the first time it is found empty.
 */
package com.valritor.connect3;

class c_Base64{
	static String m_ALPHABET;
	static int[] m_toInt;
	/**
	 * The table is indexed by character code, so every alphabet character must have a code below
	 * 128.
	 */
	public static void m_fillToInt(){
		m_toInt=new int[128];
		for(int t_i=0;t_i<m_ALPHABET.length();t_i=t_i+1){
			m_toInt[(int)m_ALPHABET.charAt(t_i)]=t_i;
		}
	}
	public static int[] m_decode(String t_s){
		if(m_toInt.length==0){
			m_fillToInt();
		}
		int t_delta=0;
		if(t_s.endsWith("==")){
			t_delta=2;
		}else{
			if(t_s.endsWith("=")){
				t_delta=1;
			}
		}
		// The output length is three bytes per four characters, minus the padding. For example,
		// "TWE=" gives 4*3/4-1 = 2 bytes.
		int[] t_buffer=new int[t_s.length()*3/4-t_delta];
		int t_mask=255;
		int t_index=0;
		for(int t_i=0;t_i<t_s.length();t_i=t_i+4){
			int t_c0=m_toInt[(int)t_s.charAt(t_i)];
			int t_c1=m_toInt[(int)t_s.charAt(t_i+1)];
			t_buffer[t_index]=(t_c0 << 2 | t_c1 >> 4) & t_mask;
			t_index+=1;
			// These early breaks stop once the buffer is full, so padding characters in the last
			// group are never looked up.
			if(t_index>=bb_std_lang.length(t_buffer)){
				break;
			}
			int t_c2=m_toInt[(int)t_s.charAt(t_i+2)];
			t_buffer[t_index]=(t_c1 << 4 | t_c2 >> 2) & t_mask;
			t_index+=1;
			if(t_index>=bb_std_lang.length(t_buffer)){
				break;
			}
			int t_c3=m_toInt[(int)t_s.charAt(t_i+3)];
			t_buffer[t_index]=(t_c2 << 6 | t_c3) & t_mask;
			t_index+=1;
		}
		return t_buffer;
	}
	public static String m_encode(int[] t_buf){
		int t_size=bb_std_lang.length(t_buf);
		// Rounds the byte count up to whole groups of three, at four characters per group; for
		// example, 4 bytes give 8 characters.
		int[] t_ar=new int[(t_size+2)/3*4];
		int t_a=0;
		int t_i=0;
		while(t_i<t_size){
			int t_b0=t_buf[t_i];
			t_i+=1;
			int t_b1=0;
			if(t_i<t_size){
				t_b1=t_buf[t_i];
				t_i+=1;
			}
			int t_b2=0;
			if(t_i<t_size){
				t_b2=t_buf[t_i];
				t_i+=1;
			}
			int t_mask=63;
			t_ar[t_a]=(int)m_ALPHABET.charAt((t_b0 >> 2) & t_mask);
			t_a+=1;
			// Masking t_b1 to 8 bits before the shift keeps values above 255 from leaking extra
			// bits; the final mask keeps 6 bits.
			t_ar[t_a]=(int)m_ALPHABET.charAt((t_b0 << 4 | (t_b1 & 255) >> 4) & t_mask);
			t_a+=1;
			t_ar[t_a]=(int)m_ALPHABET.charAt((t_b1 << 2 | (t_b2 & 255) >> 6) & t_mask);
			t_a+=1;
			t_ar[t_a]=(int)m_ALPHABET.charAt(t_b2 & t_mask);
			t_a+=1;
		}
		// Overwrites the trailing characters of the last group with code 61, '='. One leftover
		// byte gets two of them and two leftover bytes get one.
		int t_remainder=t_size%3;
		if(t_remainder==1){
			t_ar[t_a-1]=61;
			t_ar[t_a-2]=61;
		}else{
			if(t_remainder==2){
				t_ar[t_a-1]=61;
			}
		}
		return bb_std_lang.fromChars(t_ar);
	}
}
