/*
 * Holds the backend's remote config as a JSON object and extracts the promos that apply to this
 * game and market. p_init is fed from the /config response by c_ParseClient.
 */
package com.valritor.connect3;

class c_ParseConfig extends c_JSONObject{
	c_ParseClient m_parseClient;
	c_StringMap2 m_promos;
	boolean m_initResponseReceived;
	public c_ParseConfig() {
		super();
		m_parseClient=null;
		m_promos=null;
		m_initResponseReceived=false;
	}
	public final c_ParseConfig m_ParseConfig_new(c_ParseClient t_parseClient) {
		super.m_JSONObject_new();
		this.m_parseClient=t_parseClient;
		this.m_promos=new c_StringMap2().m_StringMap_new();
		return this;
	}
	public final c_ParseConfig m_ParseConfig_new2() {
		super.m_JSONObject_new();
		return this;
	}
	public final boolean p_isInitialized() {
		return this.m_initResponseReceived;
	}
	public final void p_init(c_JSONObject t_response) {
		// The config is marked initialized only when the response carries params; its values then
		// replace this object's values.
		if(!t_response.p_isWrongTypeOrMissing("params",1)) {
			this.m_initResponseReceived=true;
			this.m_values=(bb_std_lang.as(c_JSONObject.class,t_response.
					p_GetItem("params"))).m_values;
			//Promos.
			if(!this.p_isWrongTypeOrMissing("promos",2)) {
				c_JSONArray t_promoArray=bb_std_lang.as(c_JSONArray.class,
						this.p_GetItem("promos"));
				c_Enumerator t_=t_promoArray.m_values.p_ObjectEnumerator();
				while(t_.p_HasNext()) {
					c_JSONObject t_promo=bb_std_lang.as(c_JSONObject.class,
							t_.p_NextObject());
					if(t_promo!=null) {
						String t_appId=t_promo.p_GetItem2("appId","");
						// A promo is kept only if its appId matches the client's game class name
						// and its id is non-empty.
						if(t_appId.compareTo(this.m_parseClient.m__gameClassName)==0) {
							String t_id=t_promo.p_GetItem2("id","");
							if(t_id.length()!=0) {
								// A promo without a markets array applies to every market; one
								// with such an array is skipped unless it contains the client's
								// market id.
								if(!t_promo.p_isWrongTypeOrMissing("markets",2)) {
									c_JSONArray t_markets=bb_std_lang.as(c_JSONArray.class,
											t_promo.p_GetItem("markets"));
									if(!t_markets.p_Contains3(this.m_parseClient.
											m__marketId)) {
										continue;
									}
								}
								// m_promos is never cleared here, so entries from an earlier init
								// remain.
								this.m_promos.p_Set2(t_id,t_promo);
							}
						}
					}
				}
			}
		}
	}
}
