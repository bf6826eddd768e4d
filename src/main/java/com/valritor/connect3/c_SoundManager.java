/*
 * Holds the sound and music settings, the loaded sounds and the music state, and sends playback to
 * bb_audio. Enablement changes are written to shared preferences and committed only when the value
 * actually changes. A sound id must be registered with p_loadSound before p_playSound can play it,
 * and unknown ids are ignored. m__musicState is set to 0 by stopMusic, moved from 1 to 2 by
 * pauseMusic and from 2 to 1 by resumeMusic, or copied by syncMusicState, so pause and resume act
 * only from the matching state.
 */
package com.valritor.connect3;

//============================================================
class c_SoundManager
{
	boolean m__soundEnabled=true;
	boolean m__musicEnabled=true;
	int m__musicState=0;
	float m__masterSoundVolume=1;
	float m__masterMusicVolume=1;
	c_SoundPool m__soundPool=((new c_SoundPool().m_SoundPool_new()));
	/**
	 * This is the last channel a sound played on. It starts at 0, so the first -2 request passes 1
	 * to g_wrapNumber.
	 */
	int m__lastUsedChannel=0;
	c_SoundManager(){
	}
//************************
//	Public methods
//************************
	//constructor
	public final c_SoundManager m_SoundManager_new(){
		return this;
	}
	//set sound enablement
	public final void p_soundEnabled(boolean enabled)
	{
		if(this.m__soundEnabled!=enabled)
		{
			this.m__soundEnabled=enabled;
			bb_director.g_sharedPreferences.p_AddPrim("sound_enabled",enabled);
			bb_director.g_sharedPreferences.p_commit();
		}
	}
	//get sound enablement
	public final boolean p_soundEnabled2(){
		return this.m__soundEnabled;
	}
	//stop music
	public final void p_stopMusic()
	{
		bb_audio.g_StopMusic();
		this.m__musicState=0;
	}
	//set music enablement
	public final void p_musicEnabled(boolean enabled)
	{
		if(this.m__musicEnabled!=enabled)
		{
			this.m__musicEnabled=enabled;
			bb_director.g_sharedPreferences.p_AddPrim("music_enabled",enabled);
			bb_director.g_sharedPreferences.p_commit();
			if(!enabled)
			{
				this.p_stopMusic();
			}
		}
	}
	//get music enablement
	public final boolean p_musicEnabled2(){
		return this.m__musicEnabled;
	}
	//set master sound volume
	public final void p_masterSoundVolume(float volume)
	{
		// Values under 0.01, negatives included, become 0; for example 0.005 gives 0 while 0.5 is
		// kept.
		this.m__masterSoundVolume=(volume<0.01f ? 0.0f : volume);
	}
	//get master sound volume
	public final float p_masterSoundVolume2(){
		return this.m__masterSoundVolume;
	}
	//set master music volume
	public final void p_masterMusicVolume(float volume)
	{
		if(volume<0.01f)
		{
			volume=0;
		}
		bb_audio.g_SetMusicVolume(volume);
		this.m__masterMusicVolume=volume;
	}
	//get master music volume
	public final float p_masterMusicVolume2(){
		return this.m__masterMusicVolume;
	}
	//sync music state
	public final void p_syncMusicState()
	{
		int state=bb_audio.g_MusicState();
		// Only backend states 0, 1 and 2 are copied, and any other value leaves m__musicState as
		// it was.
		if(state==0)
		{
			this.m__musicState=0;
		}
		else if(state==1)
		{
			this.m__musicState=1;
		}
		else if(state==2)
		{
			this.m__musicState=2;
		}
	}
	//pause music
	public final void p_pauseMusic()
	{
		if(this.m__musicState==1)
		{
			bb_audio.g_PauseMusic();
			this.m__musicState=2;
		}
	}
	//resume music
	public final void p_resumeMusic()
	{
		if(this.p_musicEnabled2() && this.m__musicState==2)
		{
			bb_audio.g_ResumeMusic();
			this.m__musicState=1;
		}
	}
	//create & put sound
	public final void p_loadSound(int soundId,String filename,int channel,float volumelevel)
	{
		this.m__soundPool.p_put(soundId,filename,channel,volumelevel);
	}
	//play sound (channel -1: configured channel, -2: next channel after the last used one)
	public final void p_playSound(int soundId,int channel,float frequency)
	{
		if(this.p_soundEnabled2()){
			c_SoundConfig soundCfg=this.m__soundPool.p_Get2(soundId);
			if(soundCfg!=null)
			{
				// With -1 the configured channel is used, and that may itself be -2, which the
				// next step then resolves.
				int c=(channel==-1 ? soundCfg.m_channel : channel);
				if(c==-2)
				{
					c=bb_utilities.g_wrapNumber(this.m__lastUsedChannel+1,0,31);
				}
				bb_audio.g_SetChannelRate(c,frequency);
				// Effective volume is the sound's own level times the master level; for example
				// 0.5 and 0.8 give 0.4.
				bb_audio.g_SetChannelVolume(c,soundCfg.m_volumeLevel*this.m__masterSoundVolume);
				bb_audio.g_PlaySound(soundCfg.m_sound,c,0);
				this.m__lastUsedChannel=c;
			}
		}
	}
}
