/*
 * Builds one HTTP request for a REST backend that expects X-Parse headers. The constructor joins
 * the client's server URL, the API point, an optional class name and object id, and the query
 * parameters into a single URL. It then opens the request on the client and sets the
 * application-id header, plus a session-token header when a token exists. Each request takes the
 * client's current request counter as its id, and the counter is then incremented.
 */
package com.valritor.connect3;

class c_ParseRequest extends c_HttpRequest
{
	int m_id;
	String m_verb;
	String m_apiPoint;
	c_StringMap3 m_params;
	String m_className;
	String m_objectId;
	public c_ParseRequest()
	{
		super();
		m_id=0;
		m_verb="";
		m_apiPoint="";
		m_params=null;
		m_className="";
		m_objectId="";
	}
	public final c_ParseRequest m_ParseRequest_new(String t_verb,String t_apiPoint,c_ParseClient t_parseClient,c_StringMap3 t_params,String t_className,String t_objectId){
		super.m_HttpRequest_new();
		m_id=t_parseClient.m__reqId;
		m_verb=t_verb;
		m_apiPoint=t_apiPoint;
		m_params=t_params;
		m_className=t_className;
		m_objectId=t_objectId;
		// Example: API point "/users", no class and object id "abc" give server URL +
		// "/users/abc".
		String t_url=t_parseClient.m_serverUrl+t_apiPoint;
		if(t_className.length()>0){
			t_url=t_url+("/"+t_className+"");
		}
		if(t_objectId.length()>0){
			t_url=t_url+("/"+t_objectId+"");
		}
		if(t_params!=null){
			int t_pCount=0;
			c_KeyEnumerator t_=t_params.p_Keys().p_ObjectEnumerator();
			while(t_.p_HasNext()){
				String t_key=t_.p_NextObject();
				// The first key gets "?" and later keys get "&". Only the values are URL-encoded;
				// keys are added as they are.
				if(t_pCount==0){
					t_url=t_url+"?";
				}else{
					t_url=t_url+"&";
				}
				t_url=t_url+(t_key+"=");
				t_url=t_url+c_URLEncoder.m_encode(t_params.p_Get(t_key));
				t_pCount+=1;
			}
		}
		this.p_Open(t_verb,t_url,t_parseClient);
		t_parseClient.m__reqId+=1;
		this.p_SetHeader("X-Parse-Application-Id",t_parseClient.m_appId);
		// Only tokens that sort after "0" are sent, so an empty token or "0" itself adds no
		// header.
		if(t_parseClient.m_me.p_sessionToken().compareTo("0")>0){
			this.p_SetHeader("X-Parse-Session-Token",t_parseClient.m_me.p_sessionToken());
		}
		return this;
	}
	public final c_ParseRequest m_ParseRequest_new2(){
		super.m_HttpRequest_new();
		return this;
	}
}
