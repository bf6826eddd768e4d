/*
 * Application lifecycle host: it registers itself as the director's activity and turns platform
 * events into scene calls. Each update runs async events, passes input to the active scene, clears
 * the back flag and, unless paused, advances the scene by the elapsed milliseconds. The active
 * scene can veto pause and resume, which switch the update rate between the normal and paused
 * rates. Rendering skips frames once nothing has been invalidated for a while.
 */
package com.valritor.connect3;

class c_MainActivity extends c_App{
	boolean m__isPaused=false;
	int m__lastUpdateTime=0;
	boolean m__isBackPressed=false;
	float m__accelerator=1.0f;
	int m__drawCount=0;
	public final c_MainActivity m_MainActivity_new(){
		super.m_App_new();
		bb_director.g_activity=this;
		return this;
	}
	public int p_OnCreate(){
		bb_app.g_SetUpdateRate(bb_director.g_NORMAL_FPS);
		bb_director.g_soundManager=new c_SoundManager().m_SoundManager_new();
		bb_director.g_soundManager.p_soundEnabled(bb_director.g_sharedPreferences.p_GetItem5("sound_enabled",true));
		bb_director.g_soundManager.p_musicEnabled(bb_director.g_sharedPreferences.p_GetItem5("music_enabled",true));
		bb_director.g_soundManager.p_masterSoundVolume(bb_director.g_sharedPreferences.p_GetItem4("sound_volume",1.0f));
		bb_director.g_soundManager.p_masterMusicVolume(bb_director.g_sharedPreferences.p_GetItem4("music_volume",1.0f));
		// The scroll threshold is 1% of the larger screen side: 1920 by 1080 gives 19.2.
		bb_director.g_scrollThreshold=bb_math.g_Max(bb_app.g_DeviceHeight(),bb_app.g_DeviceWidth())*0.01f;
		return 0;
	}
	public final void p_pause(boolean t_musicPaused){
		// If the scene's p_onPause returns false, the app stays unpaused and the music keeps
		// playing.
		if(!this.m__isPaused){
			boolean t_isActiveScenePaused=true;
			if(bb_director.g_activeScene!=null){
				t_isActiveScenePaused=bb_director.g_activeScene.p_onPause();
			}
			if(t_isActiveScenePaused){
				this.m__isPaused=true;
				if(bb_director.g_soundManager!=null && t_musicPaused){
					bb_director.g_soundManager.p_syncMusicState();
					bb_director.g_soundManager.p_pauseMusic();
				}
				bb_app.g_SetUpdateRate(bb_director.g_PAUSED_FPS);
			}
		}
	}
	public final int p_OnSuspend(){
		p_pause(true);
		return 0;
	}
	public final void p_resume(boolean t_musicResumed){
		if(this.m__isPaused){
			boolean t_isActiveSceneResumed=true;
			if(bb_director.g_activeScene!=null){
				t_isActiveSceneResumed=bb_director.g_activeScene.p_onResume();
			}
			if(t_isActiveSceneResumed){
				this.m__isPaused=false;
				if(bb_director.g_soundManager!=null && t_musicResumed){
					bb_director.g_soundManager.p_resumeMusic();
				}
				bb_app.g_SetUpdateRate(bb_director.g_NORMAL_FPS);
			}
			// Set even when the scene refuses to resume, which forces a redraw.
			bb_director.g_invalidated=true;
		}
	}
	public int p_OnResume(){
		// Resetting the clock keeps the suspended time out of the next update's delta.
		this.m__lastUpdateTime=bb_app.g_Millisecs();
		p_resume(true);
		bb_director.g_invalidated=true;
		return 0;
	}
	public final int p_OnResize(){
		if(bb_director.g_activeScene!=null){
			bb_director.g_activeScene.p_onLayoutChanged();
		}
		if(bb_director.g_sceneStack!=null){
			int t_i=0;
			while(t_i<bb_director.g_sceneStack.p_Size()){
				bb_director.g_sceneStack.p_Get2(t_i).p_onLayoutChanged();
				t_i=t_i+1;
			}
		}
		return 0;
	}
	public final void p_exitApp(){
		bb_director.g_soundManager.p_stopMusic();
		bb_app.g_EndApp();
	}
	public final int p_OnClose(){
		p_exitApp();
		return 0;
	}
	public final int p_OnBack(){
		if(bb_director.g_activeScene!=null){
			this.m__isBackPressed=true;
		}else{
			p_exitApp();
		}
		return 0;
	}
	public final int p_OnUpdate(){
		bb_asyncevent.g_UpdateAsyncEvents();
		int t_now=bb_app.g_Millisecs();
		// Elapsed time is scaled by m__accelerator, so 16 ms at 2.0 becomes 32.
		int t_deltaTime=(int)(((float)(t_now-this.m__lastUpdateTime))*this.m__accelerator);
		this.m__lastUpdateTime=t_now;
		if(bb_director.g_activeScene!=null){
			bb_director.g_activeScene.p_receiveInput();
		}
		// The back flag lasts for one input pass only, whether or not a scene read it.
		this.m__isBackPressed=false;
		if(!this.m__isPaused && bb_director.g_activeScene!=null){
			bb_director.g_activeScene.p_update(t_deltaTime);
		}
		return 0;
	}
	public final int p_OnRender(){
		if(bb_director.g_activeScene!=null){
			boolean t_shouldDraw=true;
			// After an invalidation, the scene keeps drawing for 300 more frames, then stops until
			// the next invalidation. At count 299 it draws and counts up to 300; at 300 it skips.
			if(bb_director.g_onlyDrawInvalidated){
				if(!bb_director.g_invalidated && this.m__drawCount>=300){
					t_shouldDraw=false;
				}else{
					t_shouldDraw=true;
				}
				if(bb_director.g_invalidated){
					this.m__drawCount=0;
				}else{
					if(this.m__drawCount<300){
						this.m__drawCount+=1;
					}
				}
			}
			if(t_shouldDraw){
				bb_director.g_activeScene.p_draw();
				bb_director.g_invalidated=false;
			}
		}
		return 0;
	}
	public final boolean p_isBackPressed(boolean t_persist){
		boolean t_result=this.m__isBackPressed;
		// With persist false, the press is consumed, so later checks in the same pass see false.
		if(!t_persist){
			this.m__isBackPressed=false;
		}
		return t_result;
	}
}
