/*
 * Callback for a c_ParseRequest: a JSON object on success, else code and message.
 */
package com.valritor.connect3;

interface c_IParseCallback{
	void p_onParseSuccess(c_ParseRequest t_request,c_JSONObject t_response);
	void p_onParseError(c_ParseRequest t_request,int t_code,String t_message);
}
