/*
 * Collects allowed characters into one string without duplicates, fed by single characters,
 * strings or inclusive ranges; p_isAllowed is a substring search on that string.
 */
package com.valritor.connect3;

class c_KeyFilter{
	String m__allowedChars;
	public c_KeyFilter(){
		m__allowedChars="";
	}
	public final c_KeyFilter m_KeyFilter_new(){
		return this;
	}
	public final void p_addChars(String t_chars){
		for(int t_i=0;t_i<t_chars.length();t_i=t_i+1){
			String t_char=String.valueOf(t_chars.charAt(t_i));
			if(m__allowedChars.indexOf(t_char)==-1){
				m__allowedChars=m__allowedChars+t_char;
			}
		}
	}
	public final void p_addChar(int t_ch){
		p_addChars(String.valueOf((char)(t_ch)));
	}
	public final void p_addRange(int t_startChar,int t_endChar){
		// Inclusive, e.g. 'a' to 'c' adds three characters; a start past the end adds none.
		for(int t_ch=t_startChar;t_ch<=t_endChar;t_ch=t_ch+1){
			p_addChar(t_ch);
		}
	}
	public final void p_addRange2(String t_startChar,String t_endChar){
		p_addRange(t_startChar.charAt(0),t_endChar.charAt(0));
	}
	public final boolean p_isAllowed(int t_ch){
		return m__allowedChars.indexOf(String.valueOf((char)(t_ch)))!=-1;
	}
}
