/*
 * Receives the integer result code a backend UI screen reports on closing.
 */
package com.valritor.connect3;

interface c_IBackendUICallback{
	void p_onBackendUIResult(c_BackendUIScreen t_screen,int t_resultCode);
}
