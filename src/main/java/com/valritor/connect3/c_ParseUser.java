/*
 * Keeps the signed-in backend user as a JSON object and mirrors its session token into local
 * storage. p_initWith replaces the data with a server user record and saves its token. When the
 * record has an objectId, it sends a PUT carrying anything new (this client's market id, the
 * Facebook email), then loads game data and requests /config. p_updateFromFacebook sends only
 * Facebook fields that differ from the cached ones. p_clear drops the data and clears the game
 * data.
 */
package com.valritor.connect3;

class c_ParseUser
{
	c_BackendLocalStorage m_storage;
	c_ParseClient m_parseClient;
	c_JSONObject m_data;
	public c_ParseUser()
	{
		m_storage=null;
		m_parseClient=null;
		m_data=null;
	}
	public final c_ParseUser m_ParseUser_new(c_ParseClient t_parseClient,c_BackendLocalStorage t_storage){
		this.m_storage=t_storage;
		this.m_parseClient=t_parseClient;
		this.m_data=new c_JSONObject().m_JSONObject_new();
		// The data starts with only the stored token, so p_isValidSession stays false until
		// p_initWith supplies an objectId.
		this.m_data.p_AddPrim4("sessionToken",t_storage.p_parseToken());
		return this;
	}
	public final c_ParseUser m_ParseUser_new2(){
		return this;
	}
	public final String p_sessionToken(){
		return this.m_data.p_GetItem2("sessionToken","");
	}
	/**
	 * Writes the token to the in-memory data and to storage, and saves storage at once.
	 */
	public final void p_sessionToken2(String t_token){
		this.m_data.p_AddPrim4("sessionToken",t_token);
		this.m_storage.p_parseToken2(t_token);
		this.m_storage.p_save();
	}
	/**
	 * A session counts as valid only when the data holds a non-empty objectId; a token alone is
	 * not enough.
	 */
	public final boolean p_isValidSession(){
		return this.m_data.p_GetItem2("objectId","").length()>0;
	}
	public final String p_id(){
		return this.m_data.p_GetItem2("objectId","");
	}
	public final void p_updateFromFacebook(c_FacebookUser t_fbUser){
		if(this.p_isValidSession()){
			c_JSONObject t_body=new c_JSONObject().m_JSONObject_new();
			// Each field is sent only if the Facebook value is non-empty and differs from the
			// cached value. compareTo!=0 is plain string inequality.
			if(t_fbUser.m_locale.length()>0 && this.m_data.p_GetItem2("locale","").compareTo(t_fbUser.m_locale)!=0){
				t_body.p_AddPrim4("locale",t_fbUser.m_locale);
			}
			if(t_fbUser.m_gender.length()>0 && this.m_data.p_GetItem2("gender","").compareTo(t_fbUser.m_gender)!=0){
				t_body.p_AddPrim4("gender",t_fbUser.m_gender);
			}
			if(t_fbUser.m_name.length()>0 && this.m_data.p_GetItem2("name","").compareTo(t_fbUser.m_name)!=0){
				t_body.p_AddPrim4("name",t_fbUser.m_name);
				t_body.p_AddPrim("updateLists",true);
			}
			if(t_fbUser.m_email.length()>0 && this.m_data.p_GetItem2("email","").compareTo(t_fbUser.m_email)!=0){
				// A new email is written to both username and email, and it also raises
				// updateLists.
				t_body.p_AddPrim4("username",t_fbUser.m_email);
				t_body.p_AddPrim4("email",t_fbUser.m_email);
				t_body.p_AddPrim("updateLists",true);
			}
			// No request is made when nothing changed. The PUT goes to /users/<objectId>, and the
			// cached data is not updated with the values sent.
			if(t_body.m_values.p_Count()>0){
				c_ParseRequest t_req=(new c_ParseRequest()).m_ParseRequest_new("PUT","/users",this.m_parseClient,null,"",this.p_id());
				t_req.p_Send2(t_body.p_ToJSONString(),"application/json;charset=utf-8","utf8");
			}
		}
	}
	public final String p_email(){
		return this.m_data.p_GetItem2("email","");
	}
	public final boolean p_isEmailVerified(){
		return this.m_data.p_GetItem5("emailVerified",false);
	}
	public final void p_initWith(c_JSONObject t_user){
		this.m_data=t_user;
		// The data is replaced first, so the token is read from the new record. A record without a
		// token stores "".
		this.p_sessionToken2(this.m_data.p_GetItem2("sessionToken",""));
		if(this.p_isValidSession()){
			c_JSONObject t_body=new c_JSONObject().m_JSONObject_new();
			c_JSONArray t_markets=null;
			// There are three cases. If an existing array lacks this market id, the id is appended
			// and sent. If the value is not an array, the cast yields null and a new array holding
			// the id replaces it. If there is no entry, a new array is created.
			if(this.m_data.m_values.p_Contains("markets")){
				t_markets=bb_std_lang.as(c_JSONArray.class,this.m_data.p_GetItem("markets"));
				if(t_markets!=null){
					if(!t_markets.p_Contains3(this.m_parseClient.m__marketId)){
						t_markets.p_AddPrim6(this.m_parseClient.m__marketId);
						t_body.p_AddItem("markets",t_markets);
					}
				}else{
					t_markets=new c_JSONArray().m_JSONArray_new();
					t_markets.p_AddPrim6(this.m_parseClient.m__marketId);
					this.m_data.p_AddItem("markets",t_markets);
					t_body.p_AddItem("markets",t_markets);
				}
			}else{
				t_markets=new c_JSONArray().m_JSONArray_new();
				t_markets.p_AddPrim6(this.m_parseClient.m__marketId);
				this.m_data.p_AddItem("markets",t_markets);
				t_body.p_AddItem("markets",t_markets);
			}
			String t_fbEmail=this.m_parseClient.m_fbClient.m_user.m_email;
			if(t_fbEmail.length()>0 && t_user.p_GetItem2("email","").compareTo(t_fbEmail)!=0){
				t_body.p_AddPrim4("email",t_fbEmail);
				t_body.p_AddPrim4("username",t_fbEmail);
			}
			if(t_body.m_values.p_Count()>0){
				c_ParseRequest t_req=(new c_ParseRequest()).m_ParseRequest_new("PUT","/users",this.m_parseClient,null,"",this.p_id());
				// updateLists is added after the request is built but before the body is
				// serialized, so it is still sent.
				t_body.p_AddPrim("updateLists",true);
				t_req.p_Send2(t_body.p_ToJSONString(),"application/json;charset=utf-8","utf8");
			}
			// Game data and /config are loaded for every valid session, whether or not a PUT was
			// sent.
			this.m_parseClient.m_myGameData.p_load();
			c_ParseRequest t_req2=(new c_ParseRequest()).m_ParseRequest_new("GET","/config",this.m_parseClient,null,"","");
			t_req2.p_Send();
		}
	}
	public final void p_clear(){
		this.m_data=new c_JSONObject().m_JSONObject_new();
		this.m_parseClient.m_myGameData.p_clearAll();
	}
}
