package com.valritor.connect3;

/**
 * The app base: registers itself and a c_GameDelegate with the runtime, which then calls the On*
 * methods.
 */
class c_App{
	/**
	 * Must run before the runtime calls any callback, since every c_GameDelegate callback goes
	 * through bb_app.g__app.
	 */
	public final c_App m_App_new(){
		bb_app.g__app=this;
		bb_app.g__delegate=new c_GameDelegate().m_GameDelegate_new();
		bb_app.g__game.SetDelegate(bb_app.g__delegate);
		return this;
	}
	/**
	 * The base On* hooks do nothing and return 0.
	 */
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
	public int p_OnResize(){
		return 0;
	}
	public int p_OnClose(){
		return 0;
	}
	public int p_OnBack(){
		return 0;
	}
}
