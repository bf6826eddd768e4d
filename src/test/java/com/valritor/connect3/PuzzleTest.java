/*
 * Plays level 0 in the puzzle scene by tapping the screen, starting either from a fresh English
 * install or from saved progress written with saveBlob. Helpers find free keyboard tiles and type
 * the missing letters of the focused word, repeating until the current puzzle is solved. The tests
 * then check the scene's nodes, the decoded "data" and "backend" blobs, the analytics log and the
 * activity the game starts. Progress is kept per level pack under "lp_0", with one "p_<id>" entry
 * per solved puzzle, "l_1" for the unlocked next level and "c" for the coins.
 */
package com.valritor.connect3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a level in the puzzle scene.
 */
public class PuzzleTest extends GameTest{
	/** Saved data of English with level 0's puzzles 1 to 4 solved and level 1 unlocked. */
	static final String FOUR_SOLVED="\"l\":0,\"c\":100,\"lp_0\":{\"l_1\":1,\"p_1\":{\"s\":1},\"p_2\":{\"s\":1},\"p_3\":{\"s\":1},\"p_4\":{\"s\":1}}";

	c_PuzzleScene puzzle(){
		return (c_PuzzleScene)scene();
	}

	/**
	 * The first keyboard tile showing this letter that can still be typed.
	 */
	c_Tile key(String letter){
		// Tiles come in drawing order, so when a letter repeats, the first free tile is used.
		// Status 0 marks a key not yet typed, and 1 marks one placed in the grid.
		for(c_Tile t:find(c_Tile.class)){
			if(t.m_status==0 && t.m_letter.equals(letter)) return t;
		}
		// fail throws an exception, so the return below is never reached. It is there only because
		// the method must return a value.
		fail("no free key " + letter);
		return null;
	}

	/**
	 * Types the missing letters of the focused word; returns the word.
	 */
	c_WordData solveFocusedWord(){
		c_GridArea grid=puzzle().m_grid;
		c_WordData word=grid.m_focusedWordData;
		c_GridTile[] tiles=grid.m_focusedTiles;
		// Tiles that start filled are skipped. The letter for tile i is character i of the word,
		// so the focused tiles must line up with the word's letters.
		for(int i=0;i<tiles.length;i++){
			if(tiles[i].p_isEmpty()) tap(key(word.m_word.substring(i,i+1)));
		}
		assertTrue(word.m_word + " solved",word.p_isSolved());
		return word;
	}

	void solvePuzzle(){
		// Each pass solves the focused word. The loop ends only if, after each solved word, the
		// focus moves to another unsolved word.
		while(!puzzle().m_currentPuzzle.p_isSolved()){
			solveFocusedWord();
		}
	}

	/**
	 * An event the Firebase stand-in logged.
	 */
	boolean logged(String text){
		// Reads Robolectric's captured log for the "FirebaseAPI" tag, where each analytics event
		// is written as one line.
		for(ShadowLog.LogItem item:ShadowLog.getLogsForTag("FirebaseAPI")){
			if(item.msg.equals(text)) return true;
		}
		return false;
	}

	@Test
	public void playLevelShowsPhotoGridAndKeyboard() throws Exception{
		startInEnglish();
		openLevel(0);
		assertTrue(scene() instanceof c_PuzzleScene);
		assertNotNull(device.label("LEVEL 1"));
		assertNotNull(device.label("Solved 0 of 5"));
		// A fresh level 0 shows its header, the count of solved puzzles and the rules popup, which
		// OK then hides.
		assertNotNull("rules popup",device.label("Rules"));
		tapLabel("OK");
		assertFalse(puzzle().m_instructionsPopup.p_visible());
		assertEquals("1",puzzle().m_currentPuzzle.m_id);
		assertNotNull(puzzle().m_picture.m_photo);
		c_WordData word=puzzle().m_grid.m_focusedWordData;
		List<String> keys=new ArrayList<String>();
		for(c_Tile t:find(c_Tile.class)) keys.add(t.m_letter);
		// There are 15 keys in all. Each letter of the focused word removes one key from the list,
		// so a repeated letter needs as many keys as it has occurrences.
		assertEquals(15,keys.size());
		for(int i=0;i<word.m_word.length();i++){
			assertTrue(word.m_word + " on the keyboard",keys.remove(word.m_word.substring(i,i+1)));
		}
		// Opening a puzzle saves nothing for it: puzzle 1 gets no entry until a word is solved.
		assertFalse(blob("data").getJSONObject("lp_0").has("p_1"));
	}

	@Test
	public void fillWordTakeLetterBackAndSolve() throws Exception{
		startInEnglish();
		openLevel(0);
		tapLabel("OK");
		c_GridArea grid=puzzle().m_grid;
		c_WordData word=grid.m_focusedWordData;
		int i=0;
		while(!grid.m_focusedTiles[i].p_isEmpty()) i++;
		c_Tile key=key(word.m_word.substring(i,i+1));
		tap(key);
		assertEquals(word.m_word.substring(i,i+1),grid.m_focusedTiles[i].m_letter);
		assertEquals(1,key.m_status);
		// Tapping a filled grid tile gives its letter back: the tile empties and the key returns
		// to status 0.
		tap(grid.m_focusedTiles[i]);
		assertTrue(grid.m_focusedTiles[i].p_isEmpty());
		assertEquals(0,key.m_status);
		solveFocusedWord();
		// Starting from 100, solving one word leaves 102 coins. The word is saved as "s" plus its
		// id inside "p_1".
		assertEquals(102,blob("data").getInt("c"));
		assertEquals(1,blob("data").getJSONObject("lp_0").getJSONObject("p_1").getInt("s" + word.m_id));
		assertNotSame(word,grid.m_focusedWordData);
	}

	@Test
	public void tapOnAnotherWordMovesTheFocus(){
		startInEnglish();
		openLevel(0);
		tapLabel("OK");
		c_GridArea grid=puzzle().m_grid;
		c_WordData old=grid.m_focusedWordData;
		int i=0;
		while(!grid.m_focusedTiles[i].p_isEmpty()) i++;
		c_GridTile typed=grid.m_focusedTiles[i];
		tap(key(old.m_word.substring(i,i+1)));
		c_GridTile other=null;
		for(c_GridTile t:find(c_GridTile.class)){
			// Keeps the last visible grid tile, in drawing order, that does not belong to the old
			// word.
			if(!t.p_hasWordData(old)) other=t;
		}
		tap(other);
		c_WordData word=grid.m_focusedWordData;
		assertNotSame(old,word);
		assertTrue(other.p_hasWordData(word));
		assertTrue(other.m_isInFocus);
		// Moving the focus clears the letter that was typed into the old, unsolved word.
		assertTrue("typed letter cleared",typed.p_isEmpty());
		List<String> keys=new ArrayList<String>();
		for(c_Tile t:find(c_Tile.class)){
			if(t.m_status==0) keys.add(t.m_letter);
		}
		// The free keys must still cover every empty tile of the new word.
		for(i=0;i<word.m_word.length();i++){
			if(grid.m_focusedTiles[i].p_isEmpty()) assertTrue(word.m_word + " on the keyboard",keys.remove(word.m_word.substring(i,i+1)));
		}
	}

	@Test
	public void replayOfACompletedLevelEarnsAndSavesNothing() throws Exception{
		// All five puzzles of level 0 are saved as solved.
		saveBlob("data","{\"l\":0,\"c\":100,\"lp_0\":{\"l_1\":1,\"p_1\":{\"s\":1},\"p_2\":{\"s\":1},\"p_3\":{\"s\":1},\"p_4\":{\"s\":1},\"p_5\":{\"s\":1}}}");
		// The raw saved text is kept to show afterwards that replaying writes nothing at all.
		String before=prefs().getString(".monkeystate","");
		start();
		openLevel(0);
		tapLabel("OK");
		assertEquals("1",puzzle().m_currentPuzzle.m_id);
		// On a replay, puzzle 1 is current and m_puzzles holds 4 entries.
		assertEquals("all five again",4,puzzle().m_puzzles.p_Size());
		solveFocusedWord();
		// The coin display stays at 100 and the saved text is unchanged, so a replay earns
		// nothing.
		assertNotNull(device.label("100"));
		assertEquals(before,prefs().getString(".monkeystate",""));
	}

	@Test
	public void thirdSolvedPuzzleUnlocksLevelTwoAndNextGoesOn() throws Exception{
		// With puzzles 1 and 2 saved as solved, opening level 0 lands on puzzle 3.
		saveBlob("data","{\"l\":0,\"c\":100,\"lp_0\":{\"p_1\":{\"s\":1},\"p_2\":{\"s\":1}}}");
		start();
		openLevel(0);
		assertEquals("3",puzzle().m_currentPuzzle.m_id);
		solvePuzzle();
		JSONObject pack=blob("data").getJSONObject("lp_0");
		// Solving the third puzzle writes "l_1":1, which unlocks the next level, next to the
		// puzzle's own {"s":1}.
		assertEquals(1,pack.getInt("l_1"));
		assertEquals("{\"s\":1}",pack.getJSONObject("p_3").toString());
		assertNotNull(device.label("Next level unlocked!"));
		assertTrue(logged("level_up level=1 character=en"));
		tapLabel("Next");
		assertEquals("4",puzzle().m_currentPuzzle.m_id);
		// Puzzle 4 shows "Solved 3 of 5", and the Next button stays hidden until this puzzle is
		// solved.
		assertNotNull(device.label("Solved 3 of 5"));
		assertFalse(puzzle().m_nextButton.p_visible());
	}

	/** Rating */
	@Test
	public void endOfLevelRateUsPaysAndOpensTheMarket() throws Exception{
		// Puzzle 5 is the only one left, so solving it ends the level. With no "r" flag saved,
		// Next then offers the rate-us dialog.
		saveBlob("data","{" + FOUR_SOLVED + "}");
		start();
		openLevel(0);
		solvePuzzle();
		int coins=blob("data").getInt("c");
		tapLabel("Next");
		assertTrue(puzzle().m_rateUsDialog.p_visible());
		tap(puzzle().m_rateUsDialog.m_buttons[0]);
		assertTrue(blob("data").getBoolean("r"));
		assertEquals(coins + 50,blob("data").getInt("c"));
		Intent intent=shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW,intent.getAction());
		assertEquals("market://details?id=" + MonkeyConfig.ANDROID_APP_PACKAGE,intent.getDataString());
		assertTrue(scene() instanceof c_LevelScene);
	}

	/** Sign-up offer (rating already given) */
	@Test
	public void endOfLevelAfterRatingOffersSignUp() throws Exception{
		// With "r" already true, the end of the level shows the sign-up screen instead, and the
		// "backend" blob counts the offer in "sc".
		saveBlob("data","{\"r\":true," + FOUR_SOLVED + "}");
		start();
		openLevel(0);
		solvePuzzle();
		tapLabel("Next");
		assertEquals(1,find(c_BackendInitialScreen.class).size());
		assertEquals(1,blob("backend").getInt("sc"));
		// Back closes the offer and leaves through the in-house ad; a second back during the
		// fade-out reports nothing more.
		device.activity.onBackPressed();
		device.idle(100);
		device.back();
		assertEquals(1,find(c_AdDialog.class).size());
	}

	@Test
	public void photoZoomsOnTapAndBackClosesIt(){
		startInEnglish();
		openLevel(0);
		tapLabel("OK");
		c_PictureArea area=puzzle().m_picture;
		// Tapping the photo zooms it: state becomes 1, the photo moves from the picture area onto
		// the scene, and the clue shade covers the rest. Back reverses all three and stays on the
		// puzzle scene. The 500 ms waits let the animation finish.
		tap(area.m_photo);
		device.idle(500);
		assertEquals(1,area.m_state);
		assertSame(scene(),area.m_photo.p_parent2());
		assertTrue(puzzle().m_clueShade.p_visible());
		device.back();
		device.idle(500);
		assertEquals(0,area.m_state);
		assertSame(area,area.m_photo.p_parent2());
		assertFalse(puzzle().m_clueShade.p_visible());
		assertTrue(scene() instanceof c_PuzzleScene);
	}

	/** Each time through the in-house ad that leaving offers */
	@Test
	public void headerArrowOrBackLeavesForTheLevelList(){
		startInEnglish();
		openLevel(0);
		tapLabel("OK");
		// Both the header's exit arrow and back open the in-house ad, and a back on the ad then
		// leaves for the level list.
		tap(puzzle().m_headerArea.m_exitButton);
		assertTrue("in-house ad",puzzle().m_adDialog.p_visible());
		device.back();
		assertTrue(scene() instanceof c_LevelScene);
		tap(find(c_LevelTile.class).get(0));
		// Reopening level 0 shows the rules popup again.
		tapLabel("OK");
		device.back();
		assertTrue("in-house ad",puzzle().m_adDialog.p_visible());
		device.back();
		assertTrue(scene() instanceof c_LevelScene);
	}

}
