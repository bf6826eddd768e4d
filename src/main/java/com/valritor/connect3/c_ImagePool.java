package com.valritor.connect3;

import java.util.HashMap;

/**
 * Loads each image once: later requests for the same path get the same c_Image.
 */
class c_ImagePool{
	HashMap<String,c_Image> m_images=new HashMap<String,c_Image>();
	public final c_ImagePool m_ImagePool_new(){
		return this;
	}
	public final c_Image p_getCached(String t_path,String t_key,int t_frameCount,int t_flags){
		// Keyed by path alone, so a later call with another frame count or other flags gets the
		// image as it was first loaded.
		c_Image t_image=m_images.get(t_path);
		if(t_image==null){
			t_image=bb_graphics.g_LoadImage(t_path,t_frameCount,t_flags);
			// A failed load is not cached, so the next request for the path tries again.
			if(t_image!=null){
				m_images.put(t_path,t_image);
			}
		}
		return t_image;
	}
}
