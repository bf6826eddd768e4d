/*
 * Per-user game data kept in sync with a backend class named by the client's game class name.
 * Every Add override stores the value and marks its name dirty. p_save creates the object with a
 * POST while no objectId is known, and afterwards sends only dirty fields with a PUT. p_load
 * queries by userId. c_ParseClient routes the responses to p_initFromLoadResponse, p_setId or a
 * dirty-map clear, so each server round trip resets which fields count as changed.
 */
package com.valritor.connect3;

class c_ParseGameData extends c_JSONObject{
	c_ParseClient m_parseClient;
	c_StringMap4 m_dirty;
	boolean m_initResponseReceived;
	String m_objectId;
	public c_ParseGameData() {
		super();
		this.m_parseClient=null;
		// The dirty map is created here, so the Add overrides work even before m_ParseGameData_new
		// runs.
		this.m_dirty=new c_StringMap4().m_StringMap_new();
		this.m_initResponseReceived=false;
		this.m_objectId="";
	}
	public final c_ParseGameData m_ParseGameData_new(c_ParseClient t_parseClient) {
		super.m_JSONObject_new();
		this.m_parseClient=t_parseClient;
		return this;
	}
	public final c_ParseGameData m_ParseGameData_new2() {
		super.m_JSONObject_new();
		return this;
	}
	public final void p_setDirty(String t_name,boolean t_isDirty) {
		this.m_dirty.p_Set5(t_name,t_isDirty);
	}
	public final void p_AddPrim(String t_name,boolean t_value) {
		// The base class stores the value first, then the name is flagged for the next p_save.
		super.p_AddPrim(t_name,t_value);
		this.p_setDirty(t_name,true);
	}
	public final void p_AddPrim2(String t_name,int t_value) {
		super.p_AddPrim2(t_name,t_value);
		this.p_setDirty(t_name,true);
	}
	public final void p_AddPrim3(String t_name,float t_value) {
		super.p_AddPrim3(t_name,t_value);
		this.p_setDirty(t_name,true);
	}
	public final void p_AddPrim4(String t_name,String t_value) {
		super.p_AddPrim4(t_name,t_value);
		this.p_setDirty(t_name,true);
	}
	public final void p_AddItem(String t_name,c_JSONDataItem t_dataItem) {
		super.p_AddItem(t_name,t_dataItem);
		this.p_setDirty(t_name,true);
	}
	public final boolean p_isInitialized() {
		return this.m_initResponseReceived;
	}
	public final boolean p_isRedeemed(String t_promoId) {
		// Returns false when promos is absent or of the wrong type.
		if(this.p_isWrongTypeOrMissing("promos",2)) {
			return false;
		}
		c_JSONArray t_promoArray=bb_std_lang.as(c_JSONArray.class,this.p_GetItem("promos"));
		return t_promoArray.p_Contains(t_promoId);
	}
	public final void p_save() {
		// Without a valid session nothing is sent and the dirty flags stay set, so a later save
		// still sends those fields.
		if(this.m_parseClient.m_me.p_isValidSession()) {
			{
				if(this.m_objectId.length()==0) {
					//First save: create the object with owner info and ACL.
					this.p_AddPrim4("userId",this.m_parseClient.m_me.p_id());
					String t_fbId=this.m_parseClient.m_fbClient.
							m_user.m_idForApp;
					if(t_fbId.length()>0) {
						this.p_AddPrim4("fbId",t_fbId);
					}
					c_ACL t_acl=new c_ACL().m_ACL_new2();
					t_acl.p_setPublicReadAccess(true);
					t_acl.p_setWriteAccess(this.m_parseClient.m_me.p_id(),true);
					this.p_AddItem("ACL",t_acl);
					c_ParseRequest t_req=new c_ParseRequest().m_ParseRequest_new(
								"POST","/classes",this.m_parseClient,null,
								this.m_parseClient.m__gameClassName,"");
					t_req.p_Send2(this.p_ToJSONString(),
								"application/json;charset=utf-8","utf8");
				}else {
					//Only send dirty stuff.
					c_JSONObject t_body=new c_JSONObject().m_JSONObject_new();
					c_KeyEnumerator4 t_=this.m_dirty.p_Keys().p_ObjectEnumerator();
					while(t_.p_HasNext()) {
						String t_name=t_.p_NextObject();
						// Only names whose flag is true are sent, so p_setDirty(name,false)
						// excludes a field.
						if(this.m_dirty.p_Get(t_name)) {
							t_body.m_values.p_Add(t_name,this.m_values.p_Get(t_name));
						}
					}
					// No request is made when nothing is dirty.
					if(t_body.m_values.p_Count()!=0) {
						c_ParseRequest t_req2=new c_ParseRequest().m_ParseRequest_new(
								"PUT","/classes",this.m_parseClient,null,
								this.m_parseClient.m__gameClassName,this.m_objectId);
						t_req2.p_Send2(t_body.p_ToJSONString(),
									"application/json;charset=utf-8","utf8");
					}
				}
			}
		}
	}
	public final void p_markRedeemed(String t_promoId) {
		if(!this.p_isRedeemed(t_promoId)) {
			c_JSONArray t_promos;
			if(this.p_isWrongTypeOrMissing("promos",2)) {
				t_promos=new c_JSONArray().m_JSONArray_new();
			}else {
				t_promos=bb_std_lang.as(c_JSONArray.class,this.p_GetItem("promos"));
			}
			t_promos.p_AddPrim8(t_promoId);
			// Re-adding the array marks promos dirty, so it goes out only on the caller's next
			// p_save.
			this.p_AddItem("promos",t_promos);
		}
	}
	public final void p_load() {
		if(this.m_parseClient.m_me.p_isValidSession()) {
			c_StringMap3 t_query=new c_StringMap3().m_StringMap_new();
			// The where clause is a JSON string built by concatenating the user id.
			t_query.p_Set3("where","{\"userId\":\""+this.m_parseClient.m_me.p_id()+"\"}");
			c_ParseRequest t_req=new c_ParseRequest().m_ParseRequest_new("GET",
						"/classes",this.m_parseClient,t_query,
						this.m_parseClient.m__gameClassName,"");
			t_req.p_Send();
		}
	}
	/**
	 * Clearing the objectId makes the next p_save create a new object with a POST.
	 */
	public final void p_clearAll() {
		this.p_Clear();
		this.m_dirty.p_Clear();
		this.m_objectId="";
		this.m_initResponseReceived=false;
	}
	public final void p_setId(c_JSONObject t_response) {
		this.m_objectId=t_response.p_GetItem2("objectId","");
		this.m_dirty.p_Clear();
	}
	public final void p_initFromLoadResponse(c_JSONObject t_response) {
		c_JSONObject t_data=null;
		if(!t_response.p_isWrongTypeOrMissing("results",2)){
		// An empty results array still marks the data initialized but leaves the values and
		// objectId unchanged.
		this.m_initResponseReceived=true;
		c_JSONArray t_results=bb_std_lang.as(c_JSONArray.class,
				t_response.p_GetItem("results"));
		int t_count=t_results.m_values.p_Count();
		if(t_count!=0) {
			t_data=bb_std_lang.as(c_JSONObject.class,t_results.
					m_values.p_First());
			if(t_data!=null) {
				// Only the first result is used; it replaces the local values and supplies the
				// objectId.
				this.m_values=t_data.m_values;
				this.p_setId(t_data);
				this.m_dirty.p_Clear();
			}
		}
		}
	}
}
