package com.valritor.connect3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * The Android runtime: holds the activity and the game view, runs the loop on the main thread's
 * Handler and makes every call into the app through the delegate.
 */
class BBAndroidGame extends BBGame{
	/**
	 * The last runtime constructed; LocalNotifications reaches the activity through it, so it is
	 * null until MonkeyGame.onCreate has run.
	 */
	static BBAndroidGame _androidGame;

	Activity _activity;
	GameView _view;
	/**
	 * Ticks run on the main thread, the same thread as the view's input callbacks and the
	 * lifecycle calls, so update, render and input never run at the same time.
	 */
	Handler _handler=new Handler(Looper.getMainLooper());
	/**
	 * Millisecs counts from this moment. Uptime does not advance in deep sleep.
	 */
	long _startMillis=SystemClock.uptimeMillis();
	int _updateRate;
	double _period;
	/**
	 * Kept as a double so fractional periods add up without drift. At 60 Hz the period is 16.67
	 * ms, and truncating it every tick would lose 0.67 ms each time.
	 */
	double _nextTick;
	boolean _started;
	boolean _suspended;
	boolean _ended;
	Runnable _tick=new Runnable(){
		public void run(){
			Tick();
		}
	};

	BBAndroidGame(Activity activity){
		_androidGame=this;
		bb_app.g__game=this;
		_activity=activity;
		_view=new GameView(activity);
	}

	static BBAndroidGame AndroidGame(){
		return _androidGame;
	}

	Activity GetActivity(){
		return _activity;
	}

	GameView GetGameView(){
		return _view;
	}

	/**
	 * The game view's size once it is laid out, the display's size before.
	 */
	int GetDeviceWidth(){
		if(_view.getWidth()>0 && _view.getHeight()>0) return _view.getWidth();
		return _activity.getResources().getDisplayMetrics().widthPixels;
	}

	int GetDeviceHeight(){
		if(_view.getWidth()>0 && _view.getHeight()>0) return _view.getHeight();
		return _activity.getResources().getDisplayMetrics().heightPixels;
	}

	BBDisplayMode[] GetDisplayModes(){
		return new BBDisplayMode[]{GetDesktopMode()};
	}

	BBDisplayMode GetDesktopMode(){
		DisplayMetrics metrics=_activity.getResources().getDisplayMetrics();
		return new BBDisplayMode(metrics.widthPixels,metrics.heightPixels);
	}

	String LoadState(){
		return _activity.getPreferences(Context.MODE_PRIVATE).getString(".monkeystate","");
	}

	void SaveState(String state){
		SharedPreferences.Editor editor=_activity.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putString(".monkeystate",state);
		editor.commit();
	}

	/**
	 * Opens monkey://data/x as the asset monkey/x.
	 */
	InputStream OpenInputStream(String path) throws IOException{
		if(!path.startsWith("monkey://data/")) throw new FileNotFoundException(path);
		return _activity.getAssets().open("monkey/"+path.substring(14));
	}

	String LoadString(String path){
		try{
			InputStream in=OpenInputStream(path);
			try{
				ByteArrayOutputStream out=new ByteArrayOutputStream();
				// read blocks until it has at least one byte or returns -1 at the end, so the loop
				// below stops only at end of stream.
				byte[] buf=new byte[4096];
				int n;
				while((n=in.read(buf))>0) out.write(buf,0,n);
				return new String(out.toByteArray(),"UTF-8");
			}finally{
				in.close();
			}
		}catch(IOException ex){
			// A missing asset and a read error both give "", the same as an empty file.
			return "";
		}
	}

	int Millisecs(){
		// Cast to int, so the count wraps after 2^31 ms, about 24.8 days of uptime.
		return (int)(SystemClock.uptimeMillis()-_startMillis);
	}

	void OpenUrl(String url){
		_activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
	}

	void SetUpdateRate(int hertz){
		_updateRate=hertz;
		ScheduleLoop();
	}

	void SetKeyboardEnabled(boolean enabled){
		InputMethodManager imm=(InputMethodManager)_activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(enabled){
			_view.requestFocus();
			imm.showSoftInput(_view,0);
		}else{
			imm.hideSoftInputFromWindow(_view.getWindowToken(),0);
		}
	}

	/**
	 * Restarts the tick at the current rate (0 means the display's 60 Hz); no tick runs before the
	 * start, while suspended or after the end.
	 */
	void ScheduleLoop(){
		// Removed first so a restart never leaves two ticks queued.
		_handler.removeCallbacks(_tick);
		if(!_started || _suspended || _ended) return;
		// 30 Hz gives 33.33 ms; 0 falls back to 60 Hz, 16.67 ms.
		_period=1000.0/(_updateRate>0 ? _updateRate : 60);
		_nextTick=SystemClock.uptimeMillis()+_period;
		_handler.postAtTime(_tick,(long)_nextTick);
	}

	/**
	 * The next tick is posted first, so a SetUpdateRate during the update replaces it.
	 */
	void Tick(){
		// Following ticks are scheduled from the planned time, not from now.
		_nextTick+=_period;
		long now=SystemClock.uptimeMillis();
		// When behind, for example after a 50 ms update at 60 Hz, the next tick comes now instead
		// of in a burst of catch-up ticks.
		if(_nextTick<now) _nextTick=now;
		// Posted before the update: Die removes it if the app throws, and ScheduleLoop replaces
		// it.
		_handler.postAtTime(_tick,(long)_nextTick);
		try{
			_delegate.UpdateGame();
			_delegate.RenderGame();
		}catch(RuntimeException ex){
			Die(ex);
			return;
		}
		// Redraws only after a complete update and render.
		_view.invalidate();
	}

	void StartGame(){
		// Set before the delegate call so an update rate set during the app's start schedules the
		// loop. The loop is scheduled only by SetUpdateRate and ResumeGame.
		_started=true;
		try{
			_delegate.StartGame();
		}catch(RuntimeException ex){
			Die(ex);
		}
	}

	void SuspendGame(){
		// A pause before start, after end or while already paused does nothing.
		if(!_started || _suspended || _ended) return;
		_suspended=true;
		// Stopped before the app's OnSuspend so no tick runs while suspended.
		_handler.removeCallbacks(_tick);
		try{
			_delegate.SuspendGame();
		}catch(RuntimeException ex){
			Die(ex);
		}
	}

	void ResumeGame(){
		if(!_started || !_suspended || _ended) return;
		_suspended=false;
		try{
			_delegate.ResumeGame();
		}catch(RuntimeException ex){
			Die(ex);
		}
		// After OnResume, so the app sees the resume before its next update; if the app died,
		// _ended keeps the loop stopped.
		ScheduleLoop();
	}

	void BackGame(){
		if(!_started || _ended) return;
		try{
			_delegate.BackGame();
		}catch(RuntimeException ex){
			Die(ex);
		}
	}

	/**
	 * The activity is destroyed: the app gets OnClose unless it has ended already, and the loop
	 * stops.
	 */
	void CloseGame(){
		if(_started && !_ended){
			try{
				_delegate.CloseGame();
			}catch(RuntimeException ex){
				Die(ex);
			}
		}
		// Set even if the game never started, so later lifecycle calls are ignored.
		_ended=true;
		_handler.removeCallbacks(_tick);
	}

	/**
	 * error("") is the app's exit and finishes the activity; any other error is fatal.
	 */
	void Die(RuntimeException ex){
		// Marked ended first: finish leads to onDestroy and CloseGame, which then skips OnClose.
		_ended=true;
		_handler.removeCallbacks(_tick);
		if("".equals(ex.getMessage())){
			_activity.finish();
			return;
		}
		ex.printStackTrace();
		// Any message other than "" is rethrown on the calling thread.
		throw ex;
	}

	/**
	 * The game view: shows the bitmap gxtkGraphics renders into and feeds its touch and key
	 * events to bb_input's device.
	 */
	static class GameView extends View{
		Bitmap _bitmap;

		GameView(Context context){
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		Bitmap GetBitmap(int width,int height){
			// Reused while the size is unchanged; a new size gets a fresh black bitmap and the old
			// contents are lost.
			if(_bitmap==null || _bitmap.getWidth()!=width || _bitmap.getHeight()!=height){
				_bitmap=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
				_bitmap.eraseColor(Color.BLACK);
			}
			return _bitmap;
		}

		@Override
		protected void onDraw(Canvas canvas){
			if(_bitmap!=null) canvas.drawBitmap(_bitmap,0,0,null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event){
			gxtkInput input=bb_input.g_device;
			// The action index matters only for pointer down and up; a move reports every pointer
			// below.
			int i=event.getActionIndex();
			switch(event.getActionMasked()){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				input.TouchEvent(gxtkInput.DOWN,event.getPointerId(i),event.getX(i),event.getY(i));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			// A cancelled gesture counts as a lift, so no touch stays down.
			case MotionEvent.ACTION_CANCEL:
				input.TouchEvent(gxtkInput.UP,event.getPointerId(i),event.getX(i),event.getY(i));
				break;
			case MotionEvent.ACTION_MOVE:
				for(int j=0;j<event.getPointerCount();j++){
					input.TouchEvent(gxtkInput.MOVE,event.getPointerId(j),event.getX(j),event.getY(j));
				}
				break;
			}
			// Consuming every event keeps the rest of the gesture coming to this view.
			return true;
		}

		/**
		 * The Monkey key codes the game reads; Back is left to the activity.
		 */
		static int KeyCode(int keyCode){
			switch(keyCode){
			case KeyEvent.KEYCODE_DEL: return 8;
			case KeyEvent.KEYCODE_TAB: return 9;
			case KeyEvent.KEYCODE_SHIFT_LEFT: return 16;
			case KeyEvent.KEYCODE_SHIFT_RIGHT: return 16;
			case KeyEvent.KEYCODE_ESCAPE: return 27;
			case KeyEvent.KEYCODE_MOVE_END: return 35;
			case KeyEvent.KEYCODE_MOVE_HOME: return 36;
			case KeyEvent.KEYCODE_DPAD_LEFT: return 37;
			case KeyEvent.KEYCODE_DPAD_RIGHT: return 39;
			case KeyEvent.KEYCODE_FORWARD_DEL: return 46;
			}
			return 0;
		}

		/**
		 * While the keyboard is enabled a key also types its character (Delete 8, forward delete
		 * 127, Escape 27); the two delete keys then only type, so typed text keeps its order.
		 */
		@Override
		public boolean onKeyDown(int keyCode,KeyEvent event){
			gxtkInput input=bb_input.g_device;
			int key=KeyCode(keyCode);
			int chr=0;
			if(input._keyboardEnabled){
				if(keyCode==KeyEvent.KEYCODE_DEL){
					chr=8;
					// The delete keys are cleared as keys so they are not also reported as 8 or
					// 46.
					key=0;
				}else if(keyCode==KeyEvent.KEYCODE_FORWARD_DEL){
					chr=127;
					key=0;
				}else if(keyCode==KeyEvent.KEYCODE_ESCAPE){
					chr=27;
				}else if(event.getUnicodeChar()>=32){
					chr=event.getUnicodeChar();
				}
			}
			// Neither a key nor a character: default handling, so Back and the volume keys keep
			// working.
			if(key==0 && chr==0) return super.onKeyDown(keyCode,event);
			if(key!=0) input.KeyEvent(gxtkInput.DOWN,key);
			if(chr!=0) input.PutChar(chr);
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode,KeyEvent event){
			int key=KeyCode(keyCode);
			if(key==0) return super.onKeyUp(keyCode,event);
			bb_input.g_device.KeyEvent(gxtkInput.UP,key);
			return true;
		}

		/**
		 * Text committed as a whole (ACTION_MULTIPLE with characters).
		 */
		@Override
		public boolean onKeyMultiple(int keyCode,int count,KeyEvent event){
			gxtkInput input=bb_input.g_device;
			String chars=event.getCharacters();
			if(keyCode!=KeyEvent.KEYCODE_UNKNOWN || chars==null || !input._keyboardEnabled) return super.onKeyMultiple(keyCode,count,event);
			// Steps by code point so a surrogate pair arrives as one character.
			for(int i=0;i<chars.length();i=chars.offsetByCodePoints(i,1)){
				input.PutChar(chars.codePointAt(i));
			}
			return true;
		}

		/**
		 * The soft keyboard sends plain key events to this view.
		 */
		@Override
		public InputConnection onCreateInputConnection(EditorInfo outAttrs){
			outAttrs.inputType=EditorInfo.TYPE_NULL;
			outAttrs.imeOptions=EditorInfo.IME_FLAG_NO_EXTRACT_UI;
			// false: the view is not a full text editor.
			return new BaseInputConnection(this,false);
		}
	}
}
