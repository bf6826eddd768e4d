/*
 * Turns JSON text into tokens, one per p_NextToken call, over a cursor where m_char is the current
 * character and m_stringIndex already points past it. Whitespace and comments are skipped first,
 * then m_char picks the token kind, and strings and numbers are sliced from the text. Failures go
 * through p_ParseFailure, which, unless silent, prints context and moves the index to the end; the
 * caller gets a type -1 token.
 */
package com.valritor.connect3;

class c_JSONTokeniser{
	boolean m_silent;
	String m_jsonString;
	int m_stringIndex;
	int m_char;
	public c_JSONTokeniser(){
		m_silent=false;
		m_jsonString="";
		m_stringIndex=0;
		m_char=0;
	}
	/**
	 * Character 0 marks end of input; at that point the index stops advancing, so further calls
	 * keep returning 0.
	 */
	public final int p_NextChar(){
		if(m_stringIndex>=m_jsonString.length()){
			m_char=0;
		}else{
			m_char=m_jsonString.charAt(m_stringIndex);
			m_stringIndex+=1;
		}
		return m_char;
	}
	public final c_JSONTokeniser m_JSONTokeniser_new(String t_jsonString,boolean t_silent){
		m_silent=t_silent;
		m_jsonString=t_jsonString;
		p_NextChar();
		return this;
	}
	public final c_JSONTokeniser m_JSONTokeniser_new2(){
		return this;
	}
	public final int p_SkipWhitespace(){
		int t_index=m_stringIndex;
		// Space and every control code count as whitespace; 0 is excluded because it is the end
		// marker.
		while(m_char<=32 && m_char!=0){
			p_NextChar();
		}
		return m_stringIndex-t_index;
	}
	public final String p_GetCurrentSectionString(int t_backwards,int t_forwards){
		return "Section: "+bb_std_lang.slice(m_jsonString,bb_math.g_Max(m_stringIndex-t_backwards,0),bb_math.g_Min(m_stringIndex+t_forwards,m_jsonString.length()));
	}
	public final void p_ParseFailure(String t_description){
		if(!m_silent){
			bb_std_lang.print("JSON parse error at index: "+String.valueOf(m_stringIndex));
			bb_std_lang.print(t_description);
			bb_std_lang.print(p_GetCurrentSectionString(20,20));
			m_stringIndex=m_jsonString.length();
		}
	}
	public final int p_SkipComments(){
		int t_index=m_stringIndex;
		// 47 is '/' and 42 is '*'; the final p_NextChar steps past the line break or the closing
		// slash.
		if(m_char==47){
			p_NextChar();
			if(m_char==47){
				while(m_char!=13 && m_char!=10 && m_char!=0){
					p_NextChar();
				}
			}else if(m_char==42){
				do{
					p_NextChar();
					if(m_char==42){
						while(m_char==42){
							p_NextChar();
						}
						if(m_char==47){
							break;
						}
					}
					if(m_char==0){
						p_ParseFailure("Unterminated comment");
						break;
					}
				}while(true);
			}else{
				p_ParseFailure("Unrecognised comment opening");
			}
			p_NextChar();
		}
		return m_stringIndex-t_index;
	}
	public final void p_SkipIgnored(){
		int t_ignoredCount;
		// Repeats because whitespace and comments can alternate, and stops after a pass that
		// consumes nothing.
		do{
			t_ignoredCount=0;
			t_ignoredCount+=p_SkipWhitespace();
			t_ignoredCount+=p_SkipComments();
		}while(t_ignoredCount!=0);
	}
	public final boolean p_IsDigit(int t_char){
		return t_char>=48 && t_char<=58;
	}
	public final int p_ParseInteger(String t_str){
		return Integer.parseInt(t_str.trim());
	}
	public final c_JSONToken p_ParseNumberToken(int t_firstChar){
		c_JSONToken t_retToken=null;
		int t_index=m_stringIndex-1;
		do{
			// A number ends at space, comma, '}' or ']'; reaching end of input first counts as
			// unterminated.
			if(m_char==32 || m_char==44 || m_char==125 || m_char==93){
				break;
			}
			if(m_char==0){
				break;
			}
			p_NextChar();
		}while(true);
		if(m_char==0){
			p_ParseFailure("Unterminated Number");
			t_retToken=c_JSONToken.m_CreateToken4(-1,null);
		}else{
			// The slice starts where the first digit was read and leaves out the terminator, e.g.
			// "12," yields "12" with m_char still on ','.
			String t_numberString=bb_std_lang.slice(m_jsonString,t_index,m_stringIndex-1);
			// Text with '.', 'e' or 'E' stays a string under type 12; other text becomes an int
			// under type 13.
			if(t_numberString.indexOf(".",0)!=-1 || t_numberString.indexOf("e",0)!=-1 || t_numberString.indexOf("E",0)!=-1){
				t_retToken=c_JSONToken.m_CreateToken3(12,t_numberString);
			}else{
				// Integer.parseInt throws NumberFormatException on text like "1-2" or on values
				// beyond int range; such a number is read as a float instead, where "1-2" fails too.
				try{
					int t_value=p_ParseInteger(t_numberString);
					t_retToken=c_JSONToken.m_CreateToken2(13,t_value);
				}catch(NumberFormatException t_e){
					t_retToken=c_JSONToken.m_CreateToken3(12,t_numberString);
				}
			}
		}
		return t_retToken;
	}
	public final c_JSONToken p_NextToken(){
		c_JSONToken t_retToken=null;
		p_SkipIgnored();
		int t_19=m_char;
		if(t_19==123){
			t_retToken=c_JSONToken.m_CreateToken3(1,"{");
		}else if(t_19==125){
			t_retToken=c_JSONToken.m_CreateToken3(2,"}");
		}else if(t_19==91){
			t_retToken=c_JSONToken.m_CreateToken3(3,"[");
		}else if(t_19==93){
			t_retToken=c_JSONToken.m_CreateToken3(4,"]");
		}else if(t_19==44){
			t_retToken=c_JSONToken.m_CreateToken3(0,",");
		}else if(t_19==58){
			t_retToken=c_JSONToken.m_CreateToken3(6,":");
		}else if(t_19==116){
			// The 't' is already in m_char, so only the next three characters are compared and
			// skipped; the shared p_NextChar below then loads the character after the word.
			if(bb_std_lang.slice(m_jsonString,m_stringIndex,m_stringIndex+3).compareTo("rue")==0){
				m_stringIndex+=3;
				t_retToken=c_JSONToken.m_CreateToken3(7,"true");
			}
		}else if(t_19==102){
			if(bb_std_lang.slice(m_jsonString,m_stringIndex,m_stringIndex+4).compareTo("alse")==0){
				m_stringIndex+=4;
				t_retToken=c_JSONToken.m_CreateToken3(8,"false");
			}
		}else if(t_19==110){
			if(bb_std_lang.slice(m_jsonString,m_stringIndex,m_stringIndex+3).compareTo("ull")==0){
				m_stringIndex+=3;
				t_retToken=c_JSONToken.m_CreateToken3(9,"null");
			}
		}else if(t_19==34){
			int t_startIndex=m_stringIndex;
			// Searches from just after the opening quote and passes over quotes preceded by a
			// backslash; escapes stay raw in the sliced value.
			int t_endIndex=m_jsonString.indexOf("\"",m_stringIndex);
			while(t_endIndex!=-1 && m_jsonString.charAt(t_endIndex-1)=='\\'){
				t_endIndex=m_jsonString.indexOf("\"",t_endIndex+1);
			}
			if(t_endIndex==-1){
				p_ParseFailure("Unterminated string");
				return c_JSONToken.m_CreateToken4(-1,null);
			}
			t_retToken=c_JSONToken.m_CreateToken3(10,bb_std_lang.slice(m_jsonString,t_startIndex,t_endIndex));
			m_stringIndex=t_endIndex+1;
		}else{
			if(m_char==45 || p_IsDigit(m_char)){
				t_retToken=p_ParseNumberToken(m_char);
				// Returns at once because the scan left m_char on the terminator, which the
				// p_NextChar below would skip.
				return t_retToken;
			}else if(m_char==0){
				t_retToken=null;
			}
		}
		if(t_retToken==null){
			p_ParseFailure("Unknown token, char: "+String.valueOf((char)(m_char))+" code: "+String.valueOf(m_char));
			t_retToken=c_JSONToken.m_CreateToken4(-1,null);
		}else{
			p_NextChar();
		}
		return t_retToken;
	}
}
