package com.valritor.connect3;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * The launcher activity: creates the runtime and its game view, runs the main module and starts the
 * game; forwards pause, resume, Back and destroy to the runtime.
 */
public class MonkeyGame extends Activity{
	BBAndroidGame _game;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		_game=new BBAndroidGame(this);
		setContentView(_game.GetGameView());
		_game.GetGameView().requestFocus();
		try{
			bb_.bbInit();
			bb_.bbMain();
		}catch(RuntimeException ex){
			// An error during init ends here: "" finishes the activity, anything else is rethrown.
			// StartGame never runs.
			_game.Die(ex);
			return;
		}
		_game.StartGame();
	}

	@Override
	public void onPause(){
		super.onPause();
		_game.SuspendGame();
	}

	@Override
	public void onResume(){
		super.onResume();
		_game.ResumeGame();
	}

	@Override
	public void onBackPressed(){
		// super is not called, so Back never finishes the activity by itself; the app decides.
		_game.BackGame();
	}

	@Override
	public void onDestroy(){
		// OnClose reaches the app before the activity is torn down.
		_game.CloseGame();
		super.onDestroy();
	}

	/**
	 * Posts the notification of a LocalNotifications alarm when it fires.
	 */
	public static class NotificationPublisher extends android.content.BroadcastReceiver{
		@Override
		public void onReceive(android.content.Context context,android.content.Intent intent){
			LocalNotifications.publish(context,intent);
		}
	}
}
