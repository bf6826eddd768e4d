/*
 * Drives the language scene, the title and the level list from a fresh install and across
 * restarts. The saved state is checked both through the decoded "data" blob and through the plain
 * keys of the saved JSON. Device.restart keeps the saved preferences, so a test can rewrite the
 * blob and see how the title reads it on start. Screen colours are read straight from the game
 * view's bitmap.
 */
package com.valritor.connect3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The title and the host rules it rests on: the saved state survives a restart, a held touch is
 * one tap.
 */
public class TitleTest extends GameTest{

	/**
	 * The colour the screen shows at this point.
	 */
	int pixel(int x,int y){
		// Reads the game view's backing bitmap, which holds the last drawn frame.
		return device.view._bitmap.getPixel(x,y);
	}

	@Test
	public void firstLaunchChoosesTheLanguage() throws Exception{
		start();
		assertTrue(scene() instanceof c_LanguageScene);
		c_BitmapFont before=bb_uigraphics.g_boldFont;
		tapLabel("中文");
		assertTrue(scene() instanceof c_TitleScene);
		// Choosing 中文 saves language index 7 and a non-empty "b" and schedules five alarms. It
		// also swaps in a bold font that covers Chinese glyphs and sets a 1.2 line-height
		// multiplier.
		assertEquals(7,blob("data").getInt("l"));
		assertTrue(blob("data").getString("b").length()>0);
		assertEquals(5,shadowOf((AlarmManager)device.activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
		assertNotSame(before,bb_uigraphics.g_boldFont);
		assertNotNull(bb_uigraphics.g_boldFont.p_GetFaceInfo('三'));
		assertEquals(1.2f,bb_textmanager.g_FONT_HEIGHT_MULTIPLIER,0.0f);
	}

	@Test
	public void playOpensTheLevelListAndBackReturns() throws Exception{
		startInEnglish();
		String saved=prefs().getString(".monkeystate","");
		tapLabel("P");
		assertTrue(scene() instanceof c_LevelScene);
		// A fresh install shows two level tiles: the first unlocked, the second locked.
		assertEquals(2,find(c_LevelTile.class).size());
		assertFalse(find(c_LevelTile.class).get(0).m_isLocked);
		assertTrue(find(c_LevelTile.class).get(1).m_isLocked);
		device.back();
		assertTrue(scene() instanceof c_TitleScene);
		// Back from the level list returns to the title without finishing the activity. The exit
		// button does the same, and neither path changes the saved state.
		assertFalse(device.activity.isFinishing());
		tapLabel("P");
		tap(((c_LevelScene)scene()).m_exitButton);
		assertTrue(scene() instanceof c_TitleScene);
		assertEquals(saved,prefs().getString(".monkeystate",""));
	}

	@Test
	public void resetErasesTheProgressOfTheLanguage() throws Exception{
		startInEnglish();
		// Reset stays hidden while the chosen language has no progress.
		assertNull(device.label("Reset"));
		JSONObject data=blob("data");
		data.put("c",77);
		data.put("lp_0",new JSONObject("{\"l_1\":1,\"p_1\":{\"s\":1},\"p_2\":{\"s\":1},\"p_3\":{\"s\":1}}"));
		// Gives pack 0 three solved puzzles and an unlocked level, plus progress in pack 2 that
		// the reset must keep.
		data.put("lp_2",new JSONObject("{\"l_1\":1}"));
		saveBlob("data",data);
		// The title reads the blob when it starts, so a restart is needed before Reset appears.
		device=device.restart();
		tapLabel("Reset");
		tap(((c_TitleScene)scene()).m_resetDialog.m_buttons[0]);
		data=blob("data");
		// Reset empties only the chosen language's pack (lp_0 for English) and keeps the other
		// packs and the coins.
		assertEquals(0,data.getJSONObject("lp_0").length());
		assertEquals(1,data.getJSONObject("lp_2").getInt("l_1"));
		assertEquals(77,data.getInt("c"));
		assertNull(device.label("Reset"));
		tapLabel("P");
		assertTrue(find(c_LevelTile.class).get(1).m_isLocked);
	}

	@Test
	public void soundButtonTurnsSoundOffAndOn() throws Exception{
		startInEnglish();
		c_SoundButton button=find(c_SoundButton.class).get(0);
		tap(button);
		// Sound is saved as a plain "sound_enabled" key of the state, outside the XORed blobs.
		assertFalse(state().getBoolean("sound_enabled"));
		tap(button);
		assertTrue(state().getBoolean("sound_enabled"));
	}

	@Test
	public void colourModeSwitchesToNightAndStaysAfterRestart() throws Exception{
		startInEnglish();
		// Pixel (5,5) shows the background: white by day and rgb(64,64,64) at night, which
		// persists after a restart.
		int day=pixel(5,5);
		assertEquals(Color.WHITE,day);
		tap(find(c_ColorModeButton.class).get(0));
		assertTrue(state().getBoolean("nightMode"));
		assertEquals(Color.rgb(64,64,64),pixel(5,5));
		device=device.restart();
		assertTrue(scene() instanceof c_TitleScene);
		assertEquals(Color.rgb(64,64,64),pixel(5,5));
	}

	@Test
	public void backExitsFromTheLanguageSceneAndTheTitle(){
		start();
		// Back on either the language scene or the title finishes the activity.
		device.back();
		assertTrue(device.activity.isFinishing());
		startInEnglish();
		device.back();
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void savedStateSurvivesARestart(){
		startInEnglish();
		device=device.restart();
		assertTrue(scene() instanceof c_TitleScene);
		// Once a language is saved, a restart skips the language scene, and the title shows its
		// "language" label.
		assertNotNull(device.label("language"));
	}

	@Test
	public void aHeldTouchIsOneTap() throws Exception{
		startInEnglish();
		float[] r=Device.rect(find(c_SoundButton.class).get(0));
		// The toggle already shows at the first tick. It must not repeat on any of the 40 ticks
		// (640 ms of game clock) or on release, so a held press counts as a single tap.
		device.touch(MotionEvent.ACTION_DOWN,(r[0]+r[2])/2,(r[1]+r[3])/2);
		for(int t=0;t<40;t++){
			device.idle(Device.TICK);
			assertEquals("tick "+t,"false",String.valueOf(state().opt("sound_enabled")));
		}
		device.touch(MotionEvent.ACTION_UP,(r[0]+r[2])/2,(r[1]+r[3])/2);
		device.idle(100);
		assertFalse(state().getBoolean("sound_enabled"));
	}
}
