/*
 * Keeps a small JSON object of backend values in shared preferences under the key "backend". The
 * constructor Base64-decodes the stored string and passes it through c_XORCipher.m_decode, and
 * p_save reverses those steps and commits. Getters fall back to "" or 0, and setters change only
 * the in-memory object until p_save runs.
 */
package com.valritor.connect3;

class c_BackendLocalStorage{
	public c_BackendLocalStorage() {
	}
	
	c_JSONObject m__data = null;
	public final c_BackendLocalStorage m_BackendLocalStorage_new() {
		String t_dataString=bb_director.g_sharedPreferences.p_GetItem2("backend","");
		t_dataString=bb_std_lang.fromChars(c_XORCipher.m_decode(c_Base64.m_decode(t_dataString)));
		// An empty result becomes "{}", so a first run starts from an empty object.
		if(t_dataString.length()==0){
			t_dataString="{}";
		}
		m__data=bb_std_lang.as(c_JSONObject.class, c_JSONData.m_ReadJSON(t_dataString));
		return this;
	}
	public final String p_parseToken() {
		return m__data.p_GetItem2("pt","");
	}
	public final void p_parseToken2(String t_token) {
		m__data.p_AddPrim4("pt",t_token);
	}
	public final int p_signupOfferCount() {
		return m__data.p_GetItem3("sc",0);
	}
	public final void p_signupOfferCount2(int t_count) {
		m__data.p_AddPrim2("sc",t_count);
	}
	public final void p_save() {
		String t_dataString=m__data.p_ToJSONString();
		t_dataString=c_Base64.m_encode(c_XORCipher.m_encode2(bb_std_lang.toChars(t_dataString)));
		bb_director.g_sharedPreferences.p_AddPrim4("backend",t_dataString);
		bb_director.g_sharedPreferences.p_commit();
	}
}
