/*
 * Loads an image on a background thread and reports the result from the event-polling side. Start
 * registers this object as an async event source before launching the thread. Once the thread has
 * stopped, p_UpdateAsyncEvents unregisters it and hands the callback either a new c_Image built
 * from the loaded surface or null, together with the path as first given rather than the fixed
 * data path.
 */
package com.valritor.connect3;

class c_AsyncImageLoader extends c_AsyncImageLoaderThread implements c_IAsyncEventSource{
	public c_AsyncImageLoader() {
		super();
	}
	
	String m__originalPath = "";
	int m__frames = 0;
	int m__flags = 0;
	c_IOnLoadImageComplete m__onComplete = null;
	public final c_AsyncImageLoader m_AsyncImageLoader_new(String t_path,int t_frames,int t_flags,c_IOnLoadImageComplete t_onComplete) {
		super.m_AsyncImageLoaderThread_new();
		m__device=bb_graphics.g_GetGraphicsDevice();
		m__originalPath=t_path;
		m__path=bb_data.g_FixDataPath(t_path);
		m__frames=t_frames;
		m__flags=t_flags;
		m__onComplete=t_onComplete;
		return this;
	}
	public final c_AsyncImageLoader m_AsyncImageLoader_new2() {
		super.m_AsyncImageLoaderThread_new();
		return this;
	}
	public final void Start() {
		bb_asyncevent.g_AddAsyncEventSource(this);
		super.Start();
	}
	public final void p_UpdateAsyncEvents() {
		if(!IsRunning()){
			bb_asyncevent.g_RemoveAsyncEventSource(this);
			if(m__result){
				m__surface.OnUnsafeLoadComplete();
				m__onComplete.p_OnLoadImageComplete(new c_Image().m_Image_new().p_Init(m__surface,m__frames,m__flags),m__originalPath,this);
			}else{
				m__onComplete.p_OnLoadImageComplete(null,m__originalPath,this);
			}
		}
	}
}
