/*
 * Client for a Parse-style REST backend that is paired with a Facebook client. It builds JSON
 * requests for signup, login, password reset and email verification. Every completed request
 * returns through p_OnHttpRequestComplete, which parses the JSON and routes it to p_onParseSuccess
 * or p_onParseError. Those methods update the shared user, game data and config according to the
 * API point and verb, then forward the result to each registered parse delegate. Facebook
 * callbacks are also handled internally first and then forwarded to the Facebook delegates.
 * m_ParseClient_new must run before other calls, because it creates all the shared objects.
 */
package com.valritor.connect3;

class c_ParseClient extends Object implements c_IOnHttpRequestComplete,c_IParseCallback,
			c_IFacebookAPIListener{
	String m_serverUrl;
	String m_appId;
	int m__marketId;
	String m__gameClassName;
	c_BackendLocalStorage m__prefs;
	c_ParseUser m_me;
	c_FacebookUser m_meAtFacebook;
	c_ParseGameData m_myGameData;
	c_ParseConfig m_config;
	c_FacebookClient m_fbClient;
	int m__reqId;
	c_List2 m_facebookDelegates;
	c_List3 m_parseDelegates;
	boolean m_hasRemindedToVerifyEmail;
	boolean m_hasOfferedSignup;
	public c_ParseClient() {
		m_serverUrl="";
		m_appId="";
		m__marketId=0;
		m__gameClassName="";
		m__prefs=null;
		m_me=null;
		m_meAtFacebook=null;
		m_myGameData=null;
		m_config=null;
		m_fbClient=null;
		m__reqId=0;
		// Both delegate lists are created here, so adding or removing delegates works even before
		// m_ParseClient_new runs.
		m_facebookDelegates=new c_List2().m_List_new();
		m_parseDelegates=new c_List3().m_List_new();
		m_hasRemindedToVerifyEmail=false;
		m_hasOfferedSignup=false;
	}
	public final c_ParseClient m_ParseClient_new(String t_parseAppId,
			String t_serverUrl,String t_fbAppId,int t_marketId,
			String t_gameClassName,String[]t_fbPermissions) {
		this.m_serverUrl=t_serverUrl;
		this.m_appId=t_parseAppId;
		this.m__marketId=t_marketId;
		this.m__gameClassName=t_gameClassName;
		// The preferences are created before m_me because the user is built from them.
		this.m__prefs=new c_BackendLocalStorage().m_BackendLocalStorage_new();
		this.m_me=new c_ParseUser().m_ParseUser_new(this,this.m__prefs);
		this.m_meAtFacebook=new c_FacebookUser().m_FacebookUser_new();
		this.m_myGameData=new c_ParseGameData().m_ParseGameData_new(this);
		this.m_config=new c_ParseConfig().m_ParseConfig_new(this);
		// The Facebook client gets this object as its listener, so its results reach
		// p_onFacebookResponse, p_onFacebookError and p_onFacebookCancel.
		this.m_fbClient=new c_FacebookClient().m_FacebookClient_new(t_fbAppId,
				t_fbPermissions,this);
		// A stored session token is checked with GET /users/me; success initializes m_me in
		// p_onParseSuccess, and error 209 clears the token in p_onParseError.
		if(this.m_me.p_sessionToken().length()>0) {
			c_ParseRequest t_req=new c_ParseRequest().m_ParseRequest_new("GET",
					"/users/me",this,null,"","");
			t_req.p_Send();
		}
		return this;
	}
	public final c_ParseClient m_ParseClient_new2() {
		return this;
	}
	public final boolean p_isValidSession() {
		return this.m_me.p_isValidSession();
	}
	public final void p_loginAsFacebookUser(c_FacebookUser t_fbUser) {
		//New Signup.
		c_JSONObject t_body=new c_JSONObject().m_JSONObject_new();
		t_body.p_AddPrim4("name",t_fbUser.m_name);
		// When an email is present, it serves as both email and username.
		if(t_fbUser.m_email.length()>0) {
			t_body.p_AddPrim4("email",t_fbUser.m_email);
			t_body.p_AddPrim4("username",t_fbUser.m_email);
		}else {
			//No email available, the business token serves as username.
			t_body.p_AddPrim4("username",t_fbUser.m_tokenForBusiness);
		}
		t_body.p_AddPrim4("locale",t_fbUser.m_locale);
		t_body.p_AddPrim4("gender",t_fbUser.m_gender);
		// The UI language is sent only when it is non-empty.
		if(bb_director.g_uiLanguageCode(false).length()>0) {
			t_body.p_AddPrim4("lang",bb_director.g_uiLanguageCode(false));
		}
		c_JSONArray t_markets=new c_JSONArray().m_JSONArray_new();
		t_markets.p_AddPrim6(this.m__marketId);
		t_body.p_AddItem("markets",t_markets);
		t_body.p_AddPrim("updateLists",true);
		// The authData.facebook object carries the business token as id together with the access
		// token.
		c_JSONObject t_fbData,t_authData=new c_JSONObject().m_JSONObject_new();
		t_fbData=new c_JSONObject().m_JSONObject_new();
		t_fbData.p_AddPrim4("id",t_fbUser.m_tokenForBusiness);
		t_fbData.p_AddPrim4("access_token",t_fbUser.m_accessToken);
		t_authData.p_AddItem("facebook",t_fbData);
		t_body.p_AddItem("authData",t_authData);
		c_ParseRequest t_req=new c_ParseRequest().m_ParseRequest_new("POST",
				"/users",this,null,"","");
		// The POST /users response initializes m_me in p_onParseSuccess.
		t_req.p_Send2(t_body.p_ToJSONString(),"application/json;charset=utf-8","utf8");
	}
	public final void p_onFacebookResponse(int t_reqId,int t_reqType,String t_apiPoint,
				String t_verb,String t_response) {
		// Type 1 is the login result: the profile is fetched only without a token or
		// with a valid session, so a pending /users/me check is left to finish first.
		if(t_reqType==1) {
			if(this.m_me.p_sessionToken().length()==0||this.m_me.p_isValidSession()) {
				//Fetch the Facebook profile; without a session it leads to a Parse signup.
				this.m_fbClient.p_getMe();
			}
		}else if(t_apiPoint.compareTo("/me")==0) {
			if(this.m_me.p_isValidSession()) {
				//Refresh user from the Facebook profile.
				this.m_me.p_updateFromFacebook(this.m_fbClient.m_user);
			}else if(this.m_me.p_sessionToken().length()==0) {
				this.p_loginAsFacebookUser(this.m_fbClient.m_user);
			}
		}
		// Delegates are notified after the internal handling, for every request type including
		// login.
		c_Enumerator2 t_=this.m_facebookDelegates.p_ObjectEnumerator();
		while(t_.p_HasNext()) {
			c_IFacebookAPIListener t_delegate=t_.p_NextObject();
			t_delegate.p_onFacebookResponse(t_reqId,t_reqType,t_apiPoint,t_verb,t_response);
		}
	}
	public final void p_onFacebookError(int t_reqId,int t_reqType,String t_apiPoint,String t_verb,
						String t_msg) {
		c_Enumerator2 t_=this.m_facebookDelegates.p_ObjectEnumerator();
		while(t_.p_HasNext()) {
			c_IFacebookAPIListener t_delegate=t_.p_NextObject();
			t_delegate.p_onFacebookError(t_reqId,t_reqType,t_apiPoint,t_verb,t_msg);
		}
	}
	public final void p_onFacebookCancel(int t_reqId,int t_reqType,String t_apiPoint,String t_verb) {
		c_Enumerator2 t_=this.m_facebookDelegates.p_ObjectEnumerator();
		while(t_.p_HasNext()) {
			c_IFacebookAPIListener t_delegate=t_.p_NextObject();
			t_delegate.p_onFacebookCancel(t_reqId,t_reqType,t_apiPoint,t_verb);
		}
	}
	public final void p_addParseDelegate(c_IParseCallback t_delegate) {
		this.m_parseDelegates.p_AddLast3(t_delegate);
	}
	public final void p_removeParseDelegate(c_IParseCallback t_delegate) {
		this.m_parseDelegates.p_RemoveEach3(t_delegate);
	}
	public final void p_addFacebookDelegate(c_IFacebookAPIListener t_delegate) {
		this.m_facebookDelegates.p_AddLast2(t_delegate);
	}
	public final void p_removeFacebookDelegate(c_IFacebookAPIListener t_delegate) {
		this.m_facebookDelegates.p_RemoveEach2(t_delegate);
	}
	public final int p_signupOfferCount() {
		return this.m__prefs.p_signupOfferCount();
	}
	/**
	 * The new count is written to preferences and saved immediately.
	 */
	public final void p_signupOfferCount2(int t_count) {
		this.m__prefs.p_signupOfferCount2(t_count);
		this.m__prefs.p_save();
	}
	/**
	 * Returns false and sends nothing without a valid session; otherwise it sends PUT /users for
	 * the current user id with emailVerified set to false and emailVerifyToken cleared.
	 */
	public final boolean p_resendVerificationEmail() {
		boolean t_sent=false;
		if(this.m_me.p_isValidSession()) {
			c_JSONObject t_body=new c_JSONObject().m_JSONObject_new();
			t_body.p_AddPrim("emailVerified",false);
			t_body.p_AddPrim4("emailVerifyToken","");
			c_ParseRequest t_req=new c_ParseRequest().m_ParseRequest_new("PUT",
					"/users",this,null,"",this.m_me.p_id());
			t_req.p_Send2(t_body.p_ToJSONString(),"application/json;charset=utf-8","utf8");
			t_sent=true;
		}
		return t_sent;
	}
	/**
	 * Builds the same body as the Facebook signup but with a password instead of authData; the
	 * response initializes m_me through the POST /users branch.
	 */
	public final void p_signupAsRegularUser(String t_email,String t_password) {
		c_JSONObject t_body=new c_JSONObject().m_JSONObject_new();
		t_body.p_AddPrim4("username",t_email);
		t_body.p_AddPrim4("email",t_email);
		t_body.p_AddPrim4("password",t_password);
		if(bb_director.g_uiLanguageCode(false).length()>0) {
			t_body.p_AddPrim4("lang",bb_director.g_uiLanguageCode(false));
		}
		c_JSONArray t_markets=new c_JSONArray().m_JSONArray_new();
		t_markets.p_AddPrim6(this.m__marketId);
		t_body.p_AddItem("markets",t_markets);
		t_body.p_AddPrim("updateLists",true);
		c_ParseRequest t_req=new c_ParseRequest().m_ParseRequest_new("POST",
				"/users",this,null,"","");
		t_req.p_Send2(t_body.p_ToJSONString(),"application/json;charset=utf-8","utf8");
	}
	public final void p_loginAsRegularUser(String t_email,String t_password) {
		// Credentials go out as parameters of a GET /login, and the response is handled in the
		// /login branch of p_onParseSuccess.
		c_StringMap3 t_params=new c_StringMap3().m_StringMap_new();
		t_params.p_Add2("username",t_email);
		t_params.p_Add2("password",t_password);
		c_ParseRequest t_req=new c_ParseRequest().m_ParseRequest_new("GET",
				"/login",this,t_params,"","");
		t_req.p_Send();
	}
	/**
	 * No branch of p_onParseSuccess matches /requestPasswordReset, so its result only reaches the
	 * delegates.
	 */
	public final void p_resetPassword(String t_email) {
		c_JSONObject t_body=new c_JSONObject().m_JSONObject_new();
		t_body.p_AddPrim4("email",t_email);
		c_ParseRequest t_req=new c_ParseRequest().m_ParseRequest_new("POST",
				"/requestPasswordReset",this,null,"","");
		t_req.p_Send2(t_body.p_ToJSONString(),"application/json;charset=utf-8","utf8");
	}
	public final void p_onParseError(c_ParseRequest t_request,int t_code,String t_message) {
		//Bad session for /users/me is a forced logout.
		if(t_request.m_apiPoint.compareTo("/users/me")==0&&t_code==209) {
			if(this.m_fbClient.p_isValidSession()) {
				//Facebook session still valid, fetch the profile to log in again.
				this.m_fbClient.p_getMe();
			}
			// The token is cleared after p_getMe is started, so when the /me response arrives the
			// empty token leads to p_loginAsFacebookUser.
			this.m_me.p_sessionToken2("");
		}
		c_Enumerator4 t_=this.m_parseDelegates.p_ObjectEnumerator();
		while(t_.p_HasNext()) {
			c_IParseCallback t_delegate=t_.p_NextObject();
			t_delegate.p_onParseError(t_request,t_code,t_message);
		}
	}
	public final void p_onParseSuccess(c_ParseRequest t_request,c_JSONObject t_response) {
		//Results are context aware.
		String t_apiPoint="";
		t_apiPoint=t_request.m_apiPoint;
		// With a valid Facebook session, the profile is fetched as well; its /me response then
		// finds a valid session and refreshes m_me from Facebook.
		if(t_apiPoint.compareTo("/users/me")==0) {
			if(this.m_fbClient.p_isValidSession()) {
				this.m_fbClient.p_getMe();
			}
			this.m_me.p_initWith(t_response);
		}else if(t_apiPoint.compareTo("/users")==0) {
			// PUT /users from p_resendVerificationEmail also lands here, but only a POST
			// reinitializes m_me.
			if(t_request.m_verb.compareTo("POST")==0) {
				this.m_me.p_initWith(t_response);
			}
		}else if(t_apiPoint.compareTo("/login")==0) {
			this.m_me.p_initWith(t_response);
		}else if(t_apiPoint.compareTo("/logout")==0) {
			this.m_me.p_sessionToken2("");
			this.m_me.p_clear();
		}else if(t_apiPoint.compareTo("/classes")==0) {
			// Only requests for this game's class update m_myGameData; other class requests are
			// just forwarded.
			if(t_request.m_className.compareTo(this.m__gameClassName)==0) {
				String t_verb="";
				t_verb=t_request.m_verb;
				if(t_verb.compareTo("GET")==0) {
					this.m_myGameData.p_initFromLoadResponse(t_response);
				}else if(t_verb.compareTo("PUT")==0) {
					// A successful PUT clears the dirty map, so the next save sends only later
					// changes.
					this.m_myGameData.m_dirty.p_Clear();
				}else if(t_verb.compareTo("POST")==0) {
					// A successful POST records the objectId, so later saves use PUT.
					this.m_myGameData.p_setId(t_response);
				}
			}
		}else if(t_apiPoint.compareTo("/config")==0) {
			this.m_config.p_init(t_response);
		}
		// Delegates run after the internal state is updated, so they see the new user, game data
		// or config.
		c_Enumerator4 t_2=this.m_parseDelegates.p_ObjectEnumerator();
		while(t_2.p_HasNext()) {
			c_IParseCallback t_delegate=t_2.p_NextObject();
			t_delegate.p_onParseSuccess(t_request,t_response);
		}
	}
	public final void p_OnHttpRequestComplete(c_HttpRequest t_request) {
		// Completions that are not c_ParseRequest instances are ignored.
		c_ParseRequest t_req=bb_std_lang.as(c_ParseRequest.class,t_request);
		if(t_req!=null){
			c_JSONDataItem t_responseData=c_JSONData.m_ReadJSON(t_req.p_ResponseText());
			c_JSONObject t_res=null;
			if(t_responseData!=null){
				t_res=bb_std_lang.as(c_JSONObject.class,t_responseData);
			}
			if(t_res==null) {
				// Code -2 marks a response that is not a JSON object, whatever the HTTP status.
				this.p_onParseError(t_req,-2,"response text is not a JSON string");
			}else if(t_req.p_Status()/100==2) {
				this.p_onParseSuccess(t_req,t_res);
			}else {
				// Falls back to -1 and "unknown error" when the body lacks a code or error field.
				int t_errCode=t_res.p_GetItem3("code",-1);
				String t_errMsg=t_res.p_GetItem2("error","unknown error");
				this.p_onParseError(t_req,t_errCode,t_errMsg);
			}
		}
	}
	public final String p_gameClassName() {
		return this.m__gameClassName;
	}
}
