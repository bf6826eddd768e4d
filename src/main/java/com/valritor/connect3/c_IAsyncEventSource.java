/*
 * Implemented by objects that process their pending asynchronous events when polled.
 */
package com.valritor.connect3;

interface c_IAsyncEventSource{
	void p_UpdateAsyncEvents();
}
