/*
 * Pairs a numeric token type with a boxed value. Every static factory overwrites and returns the
 * single shared m_reusableToken, so a caller must use a token before the next factory call
 * replaces its contents.
 */
package com.valritor.connect3;

class c_JSONToken{
	int m_tokenType;
	Object m_value;
	public c_JSONToken(){
		m_tokenType=0;
		m_value=null;
	}
	public final c_JSONToken m_JSONToken_new(int t_tokenType,Object t_value){
		m_tokenType=t_tokenType;
		m_value=t_value;
		return this;
	}
	public final c_JSONToken m_JSONToken_new2(){
		return this;
	}
	static c_JSONToken m_reusableToken;
	public static c_JSONToken m_CreateToken(int t_tokenType,float t_value){
		m_reusableToken.m_tokenType=t_tokenType;
		m_reusableToken.m_value=(new c_FloatObject().m_FloatObject_new2(t_value));
		return m_reusableToken;
	}
	public static c_JSONToken m_CreateToken2(int t_tokenType,int t_value){
		m_reusableToken.m_tokenType=t_tokenType;
		m_reusableToken.m_value=(new c_IntObject().m_IntObject_new(t_value));
		return m_reusableToken;
	}
	public static c_JSONToken m_CreateToken3(int t_tokenType,String t_value){
		m_reusableToken.m_tokenType=t_tokenType;
		m_reusableToken.m_value=(new c_StringObject().m_StringObject_new3(t_value));
		return m_reusableToken;
	}
	public static c_JSONToken m_CreateToken4(int t_tokenType,Object t_value){
		m_reusableToken.m_tokenType=t_tokenType;
		m_reusableToken.m_value=t_value;
		return m_reusableToken;
	}
	/**
	 * Type 11 unboxes a float object and 13 an int, and 9 prints NULL. Any other non-null value is
	 * read as a string object, which is what the tokeniser stores for punctuation, literals,
	 * strings and type-12 numbers. A null value, as in a type -1 token, gives the fallback text.
	 */
	public final String p_GetValueString(){
		if(m_tokenType==11){
			return ""+bb_std_lang.as(c_FloatObject.class, m_value).p_ToString();
		}else if(m_tokenType==13){
			return ""+bb_std_lang.as(c_IntObject.class, m_value).p_ToString();
		}else if(m_tokenType==9){
			return "NULL";
		}else if(m_value!=null){
			return bb_std_lang.as(c_StringObject.class, m_value).p_ToString();
		}
		return "Null value";
	}
	public final String p_ToString(){
		return "JSONToken - type: "+String.valueOf(m_tokenType)+", value: "+p_GetValueString();
	}
}
