/*
 * Plays the hint, shuffle, purchase, bonus and ad flows through the GameTest device. It checks the
 * saved data blob (coins under c), the state blob, the analytics lines logged under FirebaseAPI,
 * and the intents and alarms that result. AppStoreBackend decides whether purchases are paid.
 * closeStore turns paying off and consumes anything left, so no purchase is credited in a later
 * test.
 */
package com.valritor.connect3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.SystemClock;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

/**
 * Hints, shuffle, coin purchases, the periodic bonus and the ads.
 */
public class CoinTest extends GameTest{
	/**
	 * One hour in milliseconds, used for the alarm due times.
	 */
	static final long HOUR=3600000L;

	@After
	public void closeStore(){
		AppStoreBackend.setPaying(false);
		// An unconsumed purchase would be credited at the next launch, as
		// aPaidPurchaseNotYetDeliveredIsCreditedAtLaunch shows.
		for(String id:AppStoreBackend.unconsumed()) AppStoreBackend.consume(id);
	}

	static String lastEvent(){
		List<ShadowLog.LogItem> log=ShadowLog.getLogsForTag("FirebaseAPI");
		// The most recent message under the FirebaseAPI tag, that is, the last analytics event.
		return log.get(log.size()-1).msg;
	}

	c_PuzzleScene puzzle(){
		return (c_PuzzleScene)scene();
	}

	/**
	 * Level 1 with its rules closed, then the help dialog.
	 */
	void openHelp(){
		openLevel(0);
		// OK closes the level's rules; ? then opens the help dialog with the hints.
		tapLabel("OK");
		tapLabel("?");
	}

	/**
	 * Back from a puzzle, past the in-house ad dialog if one shows.
	 */
	void leavePuzzle(){
		device.back();
		// The ad dialog does not always show, so Remind me later is tapped only when it is there.
		if(device.label("Remind me later")!=null) tapLabel("Remind me later");
	}

	String keyboard(){
		StringBuilder s=new StringBuilder();
		c_ArrayList9 tiles=puzzle().m_keyboard.m_tiles;
		// The keyboard tiles' letters in order, so a shuffle shows up as a changed string with the
		// same sorted letters.
		for(int i=0;i<tiles.p_Size();i++) s.append(tiles.p_Get2(i).m_letter);
		return s.toString();
	}

	static String sorted(String s){
		char[] c=s.toCharArray();
		Arrays.sort(c);
		return new String(c);
	}

	@Test
	public void letterHintRevealsALetterForItsCost() throws Exception{
		startInEnglish();
		openHelp();
		c_WordData word=puzzle().m_grid.m_focusedWordData;
		int revealed=0;
		// letterStatus holds 1 for each revealed letter, so the sum counts them.
		for(int s:word.m_letterStatus) revealed+=s;
		tapLabel("Reveal a letter");
		JSONObject data=blob("data");
		// A new player starts with 100 coins, and a letter costs 10.
		assertEquals(100-10,data.getInt("c"));
		// The revealed letter indices of the word are stored under o plus its id; the list now has
		// one more entry than before.
		JSONArray stored=data.getJSONObject("lp_0").getJSONObject("p_1").getJSONArray("o"+word.m_id);
		assertEquals(revealed+1,stored.length());
		for(int i=0;i<stored.length();i++) assertEquals(1,word.m_letterStatus[stored.getInt(i)]);
		assertEquals("spend_virtual_currency item_name=reveal letters virtual_currency_name=coins value=10",lastEvent());
	}

	@Test
	public void wordHintSolvesTheWordWithoutPoints() throws Exception{
		startInEnglish();
		openHelp();
		c_WordData word=puzzle().m_grid.m_focusedWordData;
		tapLabel("Reveal the word");
		JSONObject data=blob("data");
		assertEquals(100-30,data.getInt("c"));
		// s plus the word id set to 1 marks the word solved.
		assertEquals(1,data.getJSONObject("lp_0").getJSONObject("p_1").getInt("s"+word.m_id));
		assertEquals("spend_virtual_currency item_name=reveal word virtual_currency_name=coins value=30",lastEvent());
	}

	@Test
	public void shuffleMovesTheLettersForFree() throws Exception{
		startInEnglish();
		openHelp();
		String before=keyboard();
		tapLabel("Shuffle");
		device.idle(1000);
		String after=keyboard();
		assertNotEquals(before,after);
		// Same letters in a new order; the coins still show 100 and no c key is written, because
		// nothing was spent.
		assertEquals(sorted(before),sorted(after));
		assertNotNull(device.label("100"));
		assertFalse(blob("data").has("c"));
	}

	@Test
	public void tooFewCoinsOpenThePurchaseWhichCreditsOnlyWhenPaid() throws Exception{
		// Five coins are fewer than the 10 a letter costs, so the hint opens the coin store
		// instead.
		saveBlob("data","{\"l\":0,\"c\":5}");
		start();
		openHelp();
		tapLabel("Reveal a letter");
		assertNotNull(device.label("Get coins"));
		tapLabel("Handful of coins");
		// The store answers unpaid (result 1, cancelled by the user): the puzzle shows nothing.
		assertNull(device.label("Get coins"));
		assertNull(device.label("Success"));
		assertEquals(5,blob("data").getInt("c"));
		assertFalse(state().has("hadIAP"));
		// The store closed without credit, so help is reopened and the hint tried again, this time
		// with paying on.
		tapLabel("?");
		tapLabel("Reveal a letter");
		AppStoreBackend.setPaying(true);
		tapLabel("Bag of coins");
		assertNotNull(device.label("Success"));
		// Bag of coins adds 300, and hadIAP marks the player as having paid.
		assertEquals(5+300,blob("data").getInt("c"));
		assertTrue(state().getBoolean("hadIAP"));
	}

	@Test
	public void aPaidPurchaseNotYetDeliveredIsCreditedAtLaunch() throws Exception{
		startInEnglish();
		// Paid at the store while the app was away; the store holds it until the app consumes it.
		AppStoreBackend.setPaying(true);
		// Bought at the store directly, not through the app; buy must return 0 here.
		assertEquals(0,AppStoreBackend.buy(c_Data.m_getSku(1)));
		device=device.restart();
		assertTrue(scene() instanceof c_TitleScene);
		assertNotNull(device.label("Success"));
		// Credited at the relaunch: 100 starting coins plus 300, after which the store holds no
		// unconsumed purchase.
		assertEquals(100+300,blob("data").getInt("c"));
		assertTrue(state().getBoolean("hadIAP"));
		assertEquals(0,AppStoreBackend.unconsumed().length);
	}

	@Test
	public void thePastBonusTimeCreditsTheBonusAndSchedulesReminders() throws Exception{
		// A bonus time in the past makes the launch credit the bonus: 25 coins on top of 100.
		saveBlob("data","{\"l\":0,\"c\":100,\"b\":\"2020-01-01T00:00:00.000\"}");
		start();
		assertNotNull(device.label("Daily bonus:\n25 coins\nThank you for playing!"));
		JSONObject data=blob("data");
		assertEquals(125,data.getInt("c"));
		LocalDateTime next=LocalDateTime.parse(data.getString("b"));
		// The next bonus time moves to about a day ahead, between 23 and 25 hours from now.
		assertTrue(next.isAfter(LocalDateTime.now().plusHours(23)) && next.isBefore(LocalDateTime.now().plusHours(25)));
		List<ScheduledAlarm> alarms=shadowOf(device.activity.getSystemService(AlarmManager.class)).getScheduledAlarms();
		assertEquals(5,alarms.size());
		for(ScheduledAlarm alarm:alarms){
			// Each alarm must fall due (request code + 1) days from now, to within a minute.
			long due=(shadowOf(alarm.operation).getRequestCode()+1)*24*HOUR;
			assertTrue(Math.abs(alarm.getTriggerAtMs()-SystemClock.elapsedRealtime()-due)<60000);
			assertEquals("Daily bonus",shadowOf(alarm.operation).getSavedIntent().getStringExtra("title"));
		}
		// Pausing and resuming must not credit the bonus again.
		device.controller.pause().resume();
		device.idle(500);
		assertEquals(125,blob("data").getInt("c"));
	}

	@Test
	public void theTitleAdInstallOpensTheMarketAndIsRemembered() throws Exception{
		saveBlob("data","{\"l\":0,\"lp_0\":{\"l_1\":1}}");
		start();
		assertNotNull(device.label("Word Trail"));
		tapLabel("Install");
		Intent market=shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW,market.getAction());
		// Install opens the market page and records adClicked for that package in the state blob;
		// a different ad then takes its place.
		assertEquals("market://details?id=com.valritor.wordtrail",market.getDataString());
		assertTrue(state().getBoolean("adClicked_com.valritor.wordtrail"));
		assertNotNull(device.label("Picture Quiz"));
	}

	@Test
	public void theAdDialogOnLeavingAPuzzleInstallsOrSnoozes() throws Exception{
		startInEnglish();
		openLevel(0);
		tapLabel("OK");
		device.back();
		assertNotNull(device.label("Word Trail"));
		tapLabel("Install");
		assertTrue(scene() instanceof c_LevelScene);
		// Installing from the dialog shown on leaving returns to the level list and pays 50 coins.
		assertEquals(100+50,blob("data").getInt("c"));
		assertEquals("market://details?id=com.valritor.wordtrail",shadowOf(device.activity).getNextStartedActivity().getDataString());
		tapLabel("Level 1");
		tapLabel("OK");
		device.back();
		tapLabel("Remind me later");
		assertTrue(scene() instanceof c_LevelScene);
		assertEquals(100+50,blob("data").getInt("c"));
		// Remind me later pays nothing, snoozes the second app's ad for more than 23 hours and
		// opens no market page.
		LocalDateTime until=LocalDateTime.parse(state().getString("adSnoozedUntil_com.valritor.picturequiz"));
		assertTrue(until.isAfter(LocalDateTime.now().plusHours(23)));
		assertNull(shadowOf(device.activity).getNextStartedActivity());
	}

	@Test
	public void theInterstitialShowsByTheCountdownOnlyForNonPayingUsers() throws Exception{
		startInEnglish();
		openLevel(0);
		tapLabel("OK");
		assertTrue(NetworkAdManager.isInterstitialReady());
		leavePuzzle();
		tapLabel("Level 1");
		// The interstitial is ready during the puzzle, is used up by leaving, and the countdown
		// restarts at g_interstitialFrequency.
		assertFalse(NetworkAdManager.isInterstitialReady());
		assertEquals(bb_.g_interstitialFrequency,bb_.g_interstitialCountdown);
		saveState(state().put("hadIAP",true));
		device=device.restart();
		openLevel(0);
		tapLabel("OK");
		leavePuzzle();
		tapLabel("Level 1");
		assertFalse(NetworkAdManager.isInterstitialReady());
		// With hadIAP set and the game relaunched, no interstitial is ready and the countdown
		// stays 0.
		assertEquals(0,bb_.g_interstitialCountdown);
	}
}
