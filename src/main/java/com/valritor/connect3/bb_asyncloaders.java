/*
 * Creates an async image loader bound to t_onComplete and starts it.
 */
package com.valritor.connect3;

class bb_asyncloaders{
	public static void g_LoadImageAsync(String t_path,int t_frames,int t_flags,c_IOnLoadImageComplete t_onComplete){
		(new c_AsyncImageLoader()).m_AsyncImageLoader_new(t_path,t_frames,t_flags,t_onComplete).Start();
	}
}
