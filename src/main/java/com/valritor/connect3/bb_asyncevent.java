/*
 * Keeps a stack of active async event sources and polls each one once per g_UpdateAsyncEvents
 * pass. Adding a source that is already present raises an error.
 */
package com.valritor.connect3;

class bb_asyncevent{
	static c_Stack g__sources;
	static c_IAsyncEventSource g__current;
	
	public static void g_AddAsyncEventSource(c_IAsyncEventSource t_source){
		if(g__sources.p_Contains5(t_source)){
			bb_std_lang.error("Async event source is already active");
		}
		g__sources.p_Push(t_source);
	}
	
	public static int g_UpdateAsyncEvents(){
		// A call made while a pass is already running skips polling entirely, so a nested call
		// does nothing.
		if(g__current==null){
			int t_i=0;
			while(t_i<g__sources.p_Length2()){
				g__current=g__sources.p_Get2(t_i);
				g__current.p_UpdateAsyncEvents();
				// a source that removed itself shifts the stack, so the index stays
				if(g__current!=null){
					t_i=t_i+1;
				}
			}
			g__current=null;
		}
		return 0;
	}
	
	public static void g_RemoveAsyncEventSource(c_IAsyncEventSource t_source){
		if(t_source==g__current){
			g__current=null;
		}
		g__sources.p_RemoveEach(t_source);
	}
}
