package com.valritor.connect3;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Base of the game tests: starts MonkeyGame on the device stand-in and finds what the screen shows.
 * Native graphics as on the device: the legacy canvas keeps a text record of every draw, which
 * makes each frame slower than the one before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest{
	Device device;

	c_Scene scene(){
		return bb_director.g_activeScene;
	}

	void start(){
		device=Device.start();
	}

	/**
	 * The saved state: one JSON object under ".monkeystate" in the activity's preferences.
	 */
	static SharedPreferences prefs(){
		return RuntimeEnvironment.getApplication().getSharedPreferences("MonkeyGame",Context.MODE_PRIVATE);
	}

	static JSONObject state() throws Exception{
		// A missing key reads as "{}", so on a fresh install this gives an empty object instead of
		// throwing.
		return new JSONObject(prefs().getString(".monkeystate","{}"));
	}

	static void saveState(JSONObject state){
		// commit() writes before it returns, so a game started right after this reads the new
		// value.
		prefs().edit().putString(".monkeystate",state.toString()).commit();
	}

	/**
	 * A blob of the saved state (Base64 of the JSON text XORed with a key), decoded.
	 */
	static JSONObject blob(String key) throws Exception{
		// ISO-8859-1 maps each byte to exactly one char and back. The XORed bytes therefore
		// survive the round trip, which UTF-8 would not promise for arbitrary bytes.
		return new JSONObject(new String(xor(Base64.getDecoder().decode(state().getString(key))),StandardCharsets.ISO_8859_1));
	}

	/**
	 * Stores a blob as an earlier use of the game left it.
	 */
	static void saveBlob(String key,Object json) throws Exception{
		// put() returns the same state object, so every other key of the saved state is written
		// back unchanged.
		saveState(state().put(key,Base64.getEncoder().encodeToString(xor(json.toString().getBytes(StandardCharsets.ISO_8859_1)))));
	}

	/**
	 * The XOR layer of the blobs: the key "connect3" applied from its end.
	 */
	static byte[] xor(byte[] b){
		String key="connect3";
		for(int i=0;i<b.length;i++){
			// The key is read backwards: byte 0 takes '3', byte 1 takes 't', byte 7 takes 'c', and
			// byte 8 takes '3' again. XOR undoes itself, so the same call both encodes and
			// decodes.
			b[i]=(byte)(b[i]^key.charAt(key.length()-1-i%key.length()));
		}
		// The array is changed in place; callers pass freshly made arrays.
		return b;
	}

	/**
	 * A fresh install: English chosen on the language scene, the title shown.
	 */
	void startInEnglish(){
		start();
		tapLabel("ENGLISH");
	}

	void tapLabel(String text){
		// The message names the active scene, so a failure shows where the label was missing.
		assertNotNull("no label \"" + text + "\" on " + scene().getClass().getSimpleName(),device.label(text));
		device.tapLabel(text);
	}

	void tap(c_Node2d node){
		float[] r=Device.rect(node);
		// Taps the centre: a rectangle of 10,20,30,60 is tapped at 20,40.
		device.tap((r[0]+r[2])/2,(r[1]+r[3])/2);
	}

	/**
	 * The visible nodes of this class on the active scene, in drawing order.
	 */
	<T extends c_Node2d> List<T> find(Class<T> type){
		List<T> out=new ArrayList<T>();
		find(scene(),type,out);
		return out;
	}

	static <T extends c_Node2d> void find(c_Node2d node,Class<T> type,List<T> out){
		// A hidden node hides its whole subtree, so nothing below it is found.
		if(node==null || !node.p_visible()) return;
		if(type.isInstance(node)) out.add(type.cast(node));
		for(int i=0;i<node.m_children.p_Size();i++){
			find(node.m_children.p_Get2(i),type,out);
		}
	}

	/**
	 * From the title: Play, then the level tile of this index.
	 */
	void openLevel(int index){
		tapLabel("P");
		// The index counts the visible tiles in drawing order; a smaller list throws.
		tap(find(c_LevelTile.class).get(index));
	}
}
