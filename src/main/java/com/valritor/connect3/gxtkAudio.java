package com.valritor.connect3;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import java.io.IOException;

/**
 * Samples play on 32 SoundPool channels. The code never starts music, so the music calls have
 * nothing to act on.
 */
class gxtkAudio{
	SoundPool _pool=new SoundPool.Builder().setMaxStreams(32).build();
	int[] _streams=new int[32];
	float[] _volumes=new float[32];
	float[] _rates=new float[32];

	public gxtkAudio(){
		for(int i=0;i<32;i++){
			_volumes[i]=1.0f;
			_rates[i]=1.0f;
		}
	}

	/**
	 * Null when the asset cannot be opened.
	 */
	gxtkSample LoadSample(String path){
		if(!path.startsWith("monkey://data/")) return null;
		try{
			AssetFileDescriptor fd=BBAndroidGame.AndroidGame().GetActivity().getAssets().openFd("monkey/"+path.substring(14));
			int sound=_pool.load(fd,1);
			fd.close();
			return new gxtkSample(sound);
		}catch(IOException ex){
			return null;
		}
	}

	/**
	 * Replaces what the channel was playing; flag 1 loops.
	 */
	void PlaySample(gxtkSample sample,int channel,int flags){
		if(_streams[channel]!=0) _pool.stop(_streams[channel]);
		_streams[channel]=_pool.play(sample._sound,_volumes[channel],_volumes[channel],0,(flags&1)!=0 ? -1 : 0,_rates[channel]);
	}

	void SetVolume(int channel,float volume){
		_volumes[channel]=volume;
		if(_streams[channel]!=0) _pool.setVolume(_streams[channel],volume,volume);
	}

	void SetRate(int channel,float rate){
		_rates[channel]=rate;
		if(_streams[channel]!=0) _pool.setRate(_streams[channel],rate);
	}

	void StopMusic(){
	}

	void PauseMusic(){
	}

	void ResumeMusic(){
	}

	/**
	 * 0: stopped.
	 */
	int MusicState(){
		return 0;
	}

	void SetMusicVolume(float volume){
	}
}
