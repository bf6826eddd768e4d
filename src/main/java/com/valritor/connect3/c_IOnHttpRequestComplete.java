/*
 * Called by c_HttpRequest once done; read p_Status and p_ResponseText.
 */
package com.valritor.connect3;

interface c_IOnHttpRequestComplete{
	void p_OnHttpRequestComplete(c_HttpRequest t_request);
}
