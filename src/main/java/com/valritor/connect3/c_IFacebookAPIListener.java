/*
 * Receives a Facebook API request's response text, error message or cancel, each tagged with
 * request id, type, endpoint and verb.
 */
package com.valritor.connect3;

interface c_IFacebookAPIListener{
	void p_onFacebookResponse(int t_reqId,int t_reqType,String t_apiPoint,String t_verb,String t_response);
	void p_onFacebookError(int t_reqId,int t_reqType,String t_apiPoint,String t_verb,String t_msg);
	void p_onFacebookCancel(int t_reqId,int t_reqType,String t_apiPoint,String t_verb);
}
