/*
 * An int-keyed map of sound settings. p_put loads the file through bb_audio and stores it with its
 * channel and volume under soundId.
 */
package com.valritor.connect3;

//============================================================
class c_SoundPool extends c_IntMap2{
//************************
//	Public methods
//************************
	//constructor
	public final c_SoundPool m_SoundPool_new(){
		super.m_IntMap_new();
		return this;
	}
	//add sound
	public final void p_put(int soundId,String filename,int channel,float volumeLevel)
	{
		p_Set6(soundId,new c_SoundConfig().m_SoundConfig_new(bb_audio.g_LoadSound(filename),channel,volumeLevel));
	}
}
