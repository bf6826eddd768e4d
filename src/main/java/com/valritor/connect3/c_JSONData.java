package com.valritor.connect3;

/**
 * Reads JSON text into items (over c_JSONTokeniser) and escapes strings for it.
 */
class c_JSONData{
	/**
	 * Returns the first value of the text, or null when it is not valid JSON as the tokeniser
	 * reads it (see c_JSONTokeniser: a number must be followed by a space, ',', '}' or ']').
	 */
	public static c_JSONDataItem m_ReadJSON(String t_jsonString){
		c_JSONTokeniser t_tokeniser=new c_JSONTokeniser().m_JSONTokeniser_new(t_jsonString,false);
		try{
			// Only the first value is read; text after it is not checked, so "1 2" gives 1.
			return m_ParseItem(t_tokeniser,t_tokeniser.p_NextToken());
		}catch(NumberFormatException t_e){
			// A number the tokeniser accepted but Java cannot read, such as "1-2".
			return null;
		}
	}
	/**
	 * Tokens share one object, so each token is read before the next one is fetched.
	 */
	static c_JSONDataItem m_ParseItem(c_JSONTokeniser t_tokeniser,c_JSONToken t_token){
		int t_type=t_token.m_tokenType;
		// Token types: 1 '{', 3 '[', 10 string, 12 float, 13 integer, 7 true, 8 false, 9 null.
		if(t_type==1){
			return m_ParseObject(t_tokeniser);
		}else if(t_type==3){
			return m_ParseArray(t_tokeniser);
		}else if(t_type==10){
			return new c_JSONString().m_JSONString_new(bb_std_lang.as(c_StringObject.class,t_token.m_value).m_value,false);
		}else if(t_type==12){
			return new c_JSONFloat().m_JSONFloat_new(Float.parseFloat(bb_std_lang.as(c_StringObject.class,t_token.m_value).m_value));
		}else if(t_type==13){
			return new c_JSONInteger().m_JSONInteger_new(bb_std_lang.as(c_IntObject.class,t_token.m_value).m_value);
		}else if(t_type==7){
			return new c_JSONBool().m_JSONBool_new(true);
		}else if(t_type==8){
			return new c_JSONBool().m_JSONBool_new(false);
		}else if(t_type==9){
			return new c_JSONNull().m_JSONNull_new();
		}
		// Any other token where a value is expected, such as ']' or ':', gives null, and so does
		// every enclosing object or array.
		return null;
	}
	/**
	 * Called after the '{'.
	 */
	static c_JSONObject m_ParseObject(c_JSONTokeniser t_tokeniser){
		c_JSONObject t_object=new c_JSONObject().m_JSONObject_new();
		c_JSONToken t_token=t_tokeniser.p_NextToken();
		// Type 2 is '}', so "{}" gives an empty object.
		if(t_token.m_tokenType==2){
			return t_object;
		}
		do{
			// A name must come next, so a trailing comma as in {"a":1,} fails here.
			if(t_token.m_tokenType!=10){
				return null;
			}
			// Names are stored unescaped; p_ToJSONString escapes them again when writing.
			String t_name=m_UnEscapeJSON(bb_std_lang.as(c_StringObject.class,t_token.m_value).m_value);
			// Type 6 is the ':' between a name and its value.
			if(t_tokeniser.p_NextToken().m_tokenType!=6){
				return null;
			}
			c_JSONDataItem t_item=m_ParseItem(t_tokeniser,t_tokeniser.p_NextToken());
			if(t_item==null){
				return null;
			}
			// A repeated name replaces the earlier value, so the last one wins.
			t_object.p_AddItem(t_name,t_item);
			t_token=t_tokeniser.p_NextToken();
			if(t_token.m_tokenType==2){
				return t_object;
			}
			// Type 0 is the ',' between members.
			if(t_token.m_tokenType!=0){
				return null;
			}
			t_token=t_tokeniser.p_NextToken();
		}while(true);
	}
	/**
	 * Called after the '['.
	 */
	static c_JSONArray m_ParseArray(c_JSONTokeniser t_tokeniser){
		c_JSONArray t_array=new c_JSONArray().m_JSONArray_new();
		c_JSONToken t_token=t_tokeniser.p_NextToken();
		// Type 4 is ']', so "[]" gives an empty array.
		if(t_token.m_tokenType==4){
			return t_array;
		}
		do{
			// The first token was already fetched, either above or after the comma.
			c_JSONDataItem t_item=m_ParseItem(t_tokeniser,t_token);
			if(t_item==null){
				// Also catches a trailing comma, since ']' is not a value.
				return null;
			}
			t_array.m_values.p_AddLast(t_item);
			t_token=t_tokeniser.p_NextToken();
			if(t_token.m_tokenType==4){
				return t_array;
			}
			if(t_token.m_tokenType!=0){
				return null;
			}
			t_token=t_tokeniser.p_NextToken();
		}while(true);
	}
	/**
	 * Escapes '"', '\' and the control characters; other characters are kept as they are.
	 */
	public static String m_EscapeJSON(String t_input){
		// The +8 leaves room for a few escapes before the builder has to grow.
		StringBuilder t_sb=new StringBuilder(t_input.length()+8);
		for(int t_i=0;t_i<t_input.length();t_i=t_i+1){
			char t_c=t_input.charAt(t_i);
			if(t_c=='"'){
				t_sb.append("\\\"");
			}else if(t_c=='\\'){
				t_sb.append("\\\\");
			}else if(t_c=='\n'){
				t_sb.append("\\n");
			}else if(t_c=='\r'){
				t_sb.append("\\r");
			}else if(t_c=='\t'){
				t_sb.append("\\t");
			}else if(t_c=='\b'){
				t_sb.append("\\b");
			}else if(t_c=='\f'){
				t_sb.append("\\f");
			}else if(t_c<32){
				t_sb.append(String.format("\\u%04x",(int)t_c));
			}else{
				t_sb.append(t_c);
			}
		}
		return t_sb.toString();
	}
	/**
	 * Reads the escapes of JSON strings, \\uXXXX included; an unknown escape is kept as written.
	 */
	public static String m_UnEscapeJSON(String t_input){
		// Without a backslash the input string itself is returned.
		if(t_input.indexOf('\\')==-1){
			return t_input;
		}
		StringBuilder t_sb=new StringBuilder(t_input.length());
		int t_i=0;
		while(t_i<t_input.length()){
			char t_c=t_input.charAt(t_i);
			// A backslash at the very end is kept as it is.
			if(t_c!='\\' || t_i+1>=t_input.length()){
				t_sb.append(t_c);
				t_i+=1;
				continue;
			}
			char t_e=t_input.charAt(t_i+1);
			t_i+=2;
			if(t_e=='"' || t_e=='\\' || t_e=='/'){
				t_sb.append(t_e);
			}else if(t_e=='n'){
				t_sb.append('\n');
			}else if(t_e=='r'){
				t_sb.append('\r');
			}else if(t_e=='t'){
				t_sb.append('\t');
			}else if(t_e=='b'){
				t_sb.append('\b');
			}else if(t_e=='f'){
				t_sb.append('\f');
			}else if(t_e=='u' && t_i+4<=t_input.length() && m_IsHex(t_input.substring(t_i,t_i+4))){
				t_sb.append((char)Integer.parseInt(t_input.substring(t_i,t_i+4),16));
				t_i+=4;
			}else{
				t_sb.append('\\').append(t_e);
			}
		}
		return t_sb.toString();
	}
	static boolean m_IsHex(String t_digits){
		// Called with exactly four characters only; an empty string would count as hex.
		for(int t_i=0;t_i<t_digits.length();t_i=t_i+1){
			if(Character.digit(t_digits.charAt(t_i),16)<0){
				return false;
			}
		}
		return true;
	}
}
