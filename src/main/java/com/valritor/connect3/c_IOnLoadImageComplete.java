package com.valritor.connect3;

interface c_IOnLoadImageComplete{
	/**
	 * The image is null when the load failed; the path is the one the load was started with.
	 */
	void p_OnLoadImageComplete(c_Image t_image,String t_path,c_IAsyncEventSource t_source);
}
