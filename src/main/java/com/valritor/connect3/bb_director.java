/*
 * Holds global scene and UI state in static fields. g_replaceScene pauses the activity, optionally
 * destroys the old scene, installs the new one and optionally creates it, then resumes.
 * g_uiLanguageCode picks the short or long table and returns the code at g_uiLanguageId, or ""
 * when the id is out of range.
 */
package com.valritor.connect3;

class bb_director{
	static int g_NORMAL_FPS;
	static int g_PAUSED_FPS;
	static float g_scrollThreshold;
	static int g_uiLanguageId;
	static String[] g_langCodesLong;
	static String[] g_langCodesShort;
	static boolean g_invalidated;
	static c_MainActivity g_activity;
	static c_SoundManager g_soundManager;
	static boolean g_onlyDrawInvalidated;
	static c_ArrayList g_sceneStack;
	static c_Scene g_activeScene;
	static c_ImagePool g_imagePool;
	static c_SharedPreferences g_sharedPreferences;
	
	public static void g_replaceScene(c_Scene t_scene,boolean t_initScene,boolean t_cleanupScene){
		if(g_activity!=null){
			g_activity.p_pause(false);
		}
		if(t_cleanupScene && g_activeScene!=null){
			g_activeScene.p_onDestroy();
		}
		g_activeScene=t_scene;
		if(t_initScene){
			// p_onCreate runs only after the new scene is stored as active.
			g_activeScene.p_onCreate();
		}
		if(g_activity!=null){
			g_activity.p_resume(false);
		}
	}
	
	public static String g_uiLanguageCode(boolean t_shortForm){
		String[] t_languageCodes;
		if(t_shortForm){
			t_languageCodes=g_langCodesShort;
		}else{
			t_languageCodes=g_langCodesLong;
		}
		if(g_uiLanguageId>=0 && g_uiLanguageId<bb_std_lang.length(t_languageCodes)){
			return t_languageCodes[g_uiLanguageId];
		}
		return "";
	}
}
