package com.valritor.connect3;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Input state fed by the game view's events. Touch i is the key 384+i; hits count the presses
 * since the last update, typed characters wait until read or until the keyboard is disabled.
 */
class gxtkInput{
	static final int DOWN=1;
	static final int UP=2;
	static final int MOVE=3;
	static final int KEY_TOUCH0=384;

	boolean[] _keyDown=new boolean[512];
	int[] _keyHit=new int[512];
	float[] _touchX=new float[32];
	float[] _touchY=new float[32];
	ArrayDeque<Integer> _chars=new ArrayDeque<Integer>();
	boolean _keyboardEnabled;

	void KeyEvent(int event,int key){
		if(event==DOWN){
			// Repeated DOWN events for a key already held add no further hits.
			if(!_keyDown[key]){
				_keyDown[key]=true;
				_keyHit[key]+=1;
			}
		}else if(event==UP){
			_keyDown[key]=false;
		}
	}

	void TouchEvent(int event,int pointer,float x,float y){
		// Pointers outside 0..31 are dropped, which keeps the touch arrays and keys 384..415 in
		// range.
		if(pointer<0 || pointer>=32) return;
		KeyEvent(event,KEY_TOUCH0+pointer);
		_touchX[pointer]=x;
		_touchY[pointer]=y;
	}

	void PutChar(int chr){
		_chars.add(chr);
	}

	void EndUpdate(){
		Arrays.fill(_keyHit,0);
	}

	int KeyDown(int key){
		// Key 0 and keys outside the table always read as up.
		return key>0 && key<512 && _keyDown[key] ? 1 : 0;
	}

	int KeyHit(int key){
		return key>0 && key<512 ? _keyHit[key] : 0;
	}

	int GetChar(){
		Integer chr=_chars.poll();
		// 0 when no character is waiting.
		return chr!=null ? chr : 0;
	}

	float TouchX(int index){
		return _touchX[index];
	}

	float TouchY(int index){
		return _touchY[index];
	}

	void SetKeyboardEnabled(boolean enabled){
		_keyboardEnabled=enabled;
		// Characters typed but not yet read are dropped when the keyboard is disabled.
		if(!enabled) _chars.clear();
		BBAndroidGame.AndroidGame().SetKeyboardEnabled(enabled);
	}
}
