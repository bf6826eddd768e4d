/*
 * Wraps the native FacebookAPI and registers itself as its listener at construction. onComplete
 * updates the cached m_user according to the response type. Type 1 stores the body as the access
 * token, type 3 parses the reply to the stored /me request, and type 2 clears the user. Every
 * response is then passed on to the optional callback; errors and cancels are only passed on.
 */
package com.valritor.connect3;

class c_FacebookClient extends FacebookAPIListener{
	c_IFacebookAPIListener m__callback=null;
	FacebookAPI m__nativeAPI=null;
	String m_appId="";
	String[] m__permissions=new String[]{"public_profile","email","user_friends"};
	c_FacebookUser m_user=(new c_FacebookUser().m_FacebookUser_new());
	int m__meReqId=0;
	public final c_FacebookClient m_FacebookClient_new(String t_appId,String[] t_permissions,c_IFacebookAPIListener t_callback){
		this.m__callback=t_callback;
		this.m__nativeAPI=(new FacebookAPI());
		this.m_appId=t_appId;
		// An empty permission array keeps the three default permissions.
		if(bb_std_lang.length(t_permissions)!=0){
			this.m__permissions=t_permissions;
		}
		this.m__nativeAPI.init(t_appId,this.m__permissions,this);
		return this;
	}
	public final c_FacebookClient m_FacebookClient_new2(){
		return this;
	}
	public final c_JSONObject p_stringToJSONObject(String t_s){
		c_JSONDataItem t_data=c_JSONData.m_ReadJSON(t_s);
		// Returns null when the text does not parse as JSON.
		if(t_data==null){
			return null;
		}
		return bb_std_lang.as(c_JSONObject.class,t_data);
	}
	public final void onComplete(int t_requestId,int t_responseType,String t_apiPoint,String t_httpMethod,String t_responseBody){
		if(t_responseType==1){
			this.m_user.m_accessToken=t_responseBody;
		}else{
			if(t_responseType==3){
				// Other type 3 replies leave the user unchanged but are still passed on.
				if(t_requestId==this.m__meReqId){
					c_JSONObject t_meJson=this.p_stringToJSONObject(t_responseBody);
					if(t_meJson!=null){
						// Keys missing from the reply fall back to empty strings.
						this.m_user.m_idForApp=t_meJson.p_GetItem2("id","");
						this.m_user.m_name=t_meJson.p_GetItem2("name","");
						this.m_user.m_email=t_meJson.p_GetItem2("email","");
						this.m_user.m_tokenForBusiness=t_meJson.p_GetItem2("token_for_business","");
						this.m_user.m_gender=t_meJson.p_GetItem2("gender","");
						this.m_user.m_locale=t_meJson.p_GetItem2("locale","");
					}
				}
			}else{
				if(t_responseType==2){
					this.m_user.p_clear();
				}
			}
		}
		// This runs after the user is updated, so the callback sees the new values.
		if(this.m__callback!=null){
			this.m__callback.p_onFacebookResponse(t_requestId,t_responseType,t_apiPoint,t_httpMethod,t_responseBody);
		}
	}
	public final void onError(int t_requestId,int t_responseType,String t_apiPoint,String t_httpMethod,String t_responseBody){
		if(this.m__callback!=null){
			this.m__callback.p_onFacebookError(t_requestId,t_responseType,t_apiPoint,t_httpMethod,t_responseBody);
		}
	}
	public final void onCancel(int t_requestId,int t_responseType,String t_apiPoint,String t_httpMethod){
		if(this.m__callback!=null){
			this.m__callback.p_onFacebookCancel(t_requestId,t_responseType,t_apiPoint,t_httpMethod);
		}
	}
	public final boolean p_isValidSession(){
		return this.m__nativeAPI.isValidSession();
	}
	public final void p_getMe(){
		// Without a valid session no request is made, and m__meReqId keeps its old value.
		if(this.p_isValidSession()){
			String[][] t_params=new String[][]{new String[]{"fields","id,name,email,token_for_business,gender,locale"}};
			this.m__meReqId=this.m__nativeAPI.request("/me",t_params,"GET",this);
		}
	}
	public final void p_login(String[] t_permissions){
		// An empty array falls back to the permissions chosen at construction.
		if(bb_std_lang.length(t_permissions)>0){
			this.m__nativeAPI.login(t_permissions);
		}else{
			this.m__nativeAPI.login(this.m__permissions);
		}
	}
}
