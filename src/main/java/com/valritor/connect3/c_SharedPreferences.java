/*
 * A key-value store held as a JSON object and persisted through the app's saved state string,
 * which it reads on init and writes on commit.
 */
package com.valritor.connect3;

class c_SharedPreferences extends c_JSONObject{
	public c_SharedPreferences m_SharedPreferences_new(){
		super.m_JSONObject_new();
		return this;
	}
	public static c_SharedPreferences m_init(){
		String t_bundle=bb_app.g_LoadState();
		c_SharedPreferences t_sp=(new c_SharedPreferences().m_SharedPreferences_new());
		// An empty saved state leaves the store empty; otherwise the store takes over the values
		// of the parsed object.
		if(t_bundle.length()>0){
			c_JSONObject t_jo=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(t_bundle));
			t_sp.m_values=t_jo.m_values;
		}
		return t_sp;
	}
	public void p_commit(){
		// Nothing is saved until p_commit is called.
		bb_app.g_SaveState(this.p_ToJSONString());
	}
	public String p_ToString(){
		return super.p_ToString();
	}
}
