package com.valritor.connect3;

/**
 * A JSON object. Its members live in m_values, kept in key order, so it is also written in key
 * order. Adding a name that exists replaces its value.
 */
class c_JSONObject extends c_JSONDataItem{
	c_StringMap m_values=new c_StringMap().m_StringMap_new();
	public final c_JSONObject m_JSONObject_new(){
		super.m_JSONDataItem_new();
		m_dataType=1;
		return this;
	}
	public void p_AddPrim(String t_name,boolean t_value){
		m_values.p_Set(t_name,new c_JSONBool().m_JSONBool_new(t_value));
	}
	public void p_AddPrim2(String t_name,int t_value){
		m_values.p_Set(t_name,new c_JSONInteger().m_JSONInteger_new(t_value));
	}
	public void p_AddPrim3(String t_name,float t_value){
		m_values.p_Set(t_name,new c_JSONFloat().m_JSONFloat_new(t_value));
	}
	public void p_AddPrim4(String t_name,String t_value){
		m_values.p_Set(t_name,new c_JSONString().m_JSONString_new(t_value,true));
	}
	public void p_AddItem(String t_name,c_JSONDataItem t_dataItem){
		m_values.p_Set(t_name,t_dataItem);
	}
	public final void p_RemoveItem(String t_name){
		m_values.p_Remove(t_name);
	}
	/**
	 * Drops all members at once by dropping the map's root.
	 */
	public final void p_Clear(){
		m_values.p_Clear();
	}
	/**
	 * null when the name is missing.
	 */
	public final c_JSONDataItem p_GetItem(String t_name){
		return m_values.p_Get(t_name);
	}
	/**
	 * The default when the name is missing or its value is not a string.
	 */
	public final String p_GetItem2(String t_name,String t_defaultValue){
		c_JSONDataItem t_item=m_values.p_Get(t_name);
		if(t_item!=null && t_item.m_dataType==5){
			return t_item.p_ToString();
		}
		return t_defaultValue;
	}
	/**
	 * A float value is truncated; the default when the name is missing or its value is not a
	 * number.
	 */
	public final int p_GetItem3(String t_name,int t_defaultValue){
		c_JSONDataItem t_item=m_values.p_Get(t_name);
		if(t_item!=null && t_item.m_dataType==4){
			return ((c_JSONInteger)t_item).m_value;
		}
		if(t_item!=null && t_item.m_dataType==3){
			// Truncated toward zero: 2.9 gives 2 and -2.9 gives -2.
			return (int)((c_JSONFloat)t_item).m_value;
		}
		return t_defaultValue;
	}
	/**
	 * An int value is converted; the default when the name is missing or its value is not a
	 * number.
	 */
	public final float p_GetItem4(String t_name,float t_defaultValue){
		c_JSONDataItem t_item=m_values.p_Get(t_name);
		if(t_item!=null && t_item.m_dataType==3){
			return ((c_JSONFloat)t_item).m_value;
		}
		if(t_item!=null && t_item.m_dataType==4){
			// Ints above 2^24 may lose digits: 16777217 becomes 16777216.
			return (float)((c_JSONInteger)t_item).m_value;
		}
		return t_defaultValue;
	}
	/**
	 * The default when the name is missing or its value is not a boolean.
	 */
	public final boolean p_GetItem5(String t_name,boolean t_defaultValue){
		c_JSONDataItem t_item=m_values.p_Get(t_name);
		if(t_item!=null && t_item.m_dataType==6){
			return ((c_JSONBool)t_item).m_value;
		}
		return t_defaultValue;
	}
	public final boolean p_isWrongTypeOrMissing(String t_name,int t_type){
		c_JSONDataItem t_item=m_values.p_Get(t_name);
		// Also true when the name is missing.
		return t_item==null || t_item.m_dataType!=t_type;
	}
	public final c_MapKeys3 p_Names(){
		return m_values.p_Keys();
	}
	/**
	 * Compact: no spaces between tokens.
	 */
	public final String p_ToJSONString(){
		// Only a starting size guess; the builder grows as needed.
		c_StringBuilder t_sb=new c_StringBuilder().m_StringBuilder_new(m_values.p_Count()*4+2);
		t_sb.p_AddString("{");
		boolean t_first=true;
		c_NodeEnumerator t_=m_values.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_Node t_node=t_.p_NextObject();
			if(!t_first){
				t_sb.p_AddString(",");
			}
			t_first=false;
			// The name is stored unescaped, so it is escaped here.
			t_sb.p_AddString("\""+c_JSONData.m_EscapeJSON(t_node.p_Key())+"\":");
			t_sb.p_AddString(t_node.p_Value().p_ToJSONString());
		}
		t_sb.p_AddString("}");
		return t_sb.p_ToString();
	}
	public String p_ToString(){
		return p_ToJSONString();
	}
}
