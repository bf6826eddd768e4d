/*
 * Drives the game through the device helper from GameTest: it taps and types on the backend
 * screens, then checks both the UI and what the ParseServer holds. The static helpers talk to the
 * server over HTTP with the game's own app id. A test can therefore register users beforehand and
 * read back users and the game object afterwards. The saved "backend" blob keeps the session token
 * under "pt", and device.restart() relaunches so the stored token is used at startup. Tests that
 * need the server start it themselves, and stopServer stops it after every test.
 */
package com.valritor.connect3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

/**
 * The backend: the sign-in screen, Facebook, sign-up, log-in, password reset, the verification
 * mail, promos, the session at launch and the level sync, against the Parse stand-in.
 */
public class BackendTest extends GameTest{

	/**
	 * Stops the server after each test, so a test that started it does not leave it running for
	 * the next one.
	 */
	@After
	public void stopServer(){
		ParseServer.stop();
	}

	/**
	 * A request to the Parse stand-in as another client would send it; the answer's body.
	 */
	static JSONObject parse(String verb,String path,String token,String body) throws Exception{
		// Builds on the same base URL and sends the same app id header the game uses, so these
		// requests reach the same server and app.
		HttpURLConnection c=(HttpURLConnection)new URL(bb_parse.g_PARSE_SERVER_URL+path).openConnection();
		c.setRequestMethod(verb);
		c.setRequestProperty("X-Parse-Application-Id",bb_parse.g_PARSE_APP_ID);
		// Without a token the request has no user; /users/me needs one to say which user is meant.
		if(token!=null) c.setRequestProperty("X-Parse-Session-Token",token);
		if(body!=null){
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type","application/json");
			try(OutputStream out=c.getOutputStream()){
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// HttpURLConnection throws on getInputStream for status 400 and up, so error answers are
		// read from the error stream and their JSON body is still returned.
		InputStream in=c.getResponseCode()<400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream bytes=new ByteArrayOutputStream();
		in.transferTo(bytes);
		in.close();
		// The body is decoded as UTF-8 and must be a JSON object, or the JSONObject constructor
		// throws and the test fails.
		return new JSONObject(bytes.toString("UTF-8"));
	}

	/**
	 * A user who signed up earlier (on this or another device): the stand-in's answer with objectId
	 * and sessionToken.
	 */
	static JSONObject registeredUser(String email,String password,boolean verified) throws Exception{
		// Signs up through POST /users with the e-mail as username; a markets array is sent along
		// with the user fields.
		JSONObject user=parse("POST","/users",null,new JSONObject().put("username",email).put("email",email).put("password",password).put("markets",new org.json.JSONArray().put(1)).toString());
		// Sets emailVerified on the server directly, so a test can choose between the verify
		// reminder and a verified user.
		ParseServer.setEmailVerified(email,verified);
		return user;
	}

	static JSONObject gameObject(JSONObject user) throws Exception{
		// The where clause is JSON, for example {"userId":"abc"}, and must be URL-encoded to
		// travel in the query string.
		String where=URLEncoder.encode("{\"userId\":\""+user.getString("objectId")+"\"}","UTF-8");
		// Takes the first result; if the user has no game object yet, getJSONObject(0) throws and
		// the test fails.
		return parse("GET","/classes/"+bb_parse.g_PARSE_GAME_CLASS+"?where="+where,null,null).getJSONArray("results").getJSONObject(0);
	}

	/**
	 * English chosen earlier, then a launch with this session token stored.
	 */
	void launchWithSession(String token) throws Exception{
		// Labels checked later are English, so the language is set before the token is stored and
		// the app restarted.
		startInEnglish();
		saveBlob("backend",new JSONObject().put("pt",token));
		// The restarted device replaces the field, so later taps and lookups reach the relaunched
		// activity.
		device=device.restart();
	}

	<T extends c_Node2d> T screen(Class<T> type){
		// Null when no node of that type is found; otherwise the first of find's results.
		return find(type).isEmpty() ? null : find(type).get(0);
	}

	/**
	 * Taps the field (at its right end, so the cursor goes after the text) and types into it.
	 */
	void type(c_TextInputField field,String text){
		// r holds left, top, right and bottom, so the tap lands two pixels inside the right edge
		// at half height.
		float[] r=Device.rect(field);
		device.tap(r[2]-2,(r[1]+r[3])/2);
		device.type(text);
	}

	String text(c_Label label){
		// Wrapped labels contain line breaks; turning them into spaces lets a whole message be
		// compared as one sentence.
		return label.p_text().replace("\n"," ");
	}

	c_BackendLoginScreen openLoginForm(boolean signUp){
		// The title's "Log in with" label opens the sign-in screen, whose sign-up or log-in button
		// then opens the login form.
		tapLabel("Log in with");
		c_BackendInitialScreen initial=screen(c_BackendInitialScreen.class);
		tap(signUp ? initial.m_signupButton : initial.m_loginButton);
		return screen(c_BackendLoginScreen.class);
	}

	@Test
	public void facebookButtonOfTheTitleOpensTheSignInScreenAndBackClosesIt(){
		startInEnglish();
		tapLabel("Log in with");
		c_BackendInitialScreen initial=screen(c_BackendInitialScreen.class);
		assertNotNull(initial);
		assertNotNull(device.label("Join the club"));
		assertNotNull(device.label("Keep your level saved online"));
		assertNotNull(device.label("Sign up"));
		// Back closes only the sign-in screen: the title scene stays and the activity is not
		// finishing.
		device.back();
		assertNull(screen(c_BackendInitialScreen.class));
		assertTrue(scene() instanceof c_TitleScene);
		assertFalse(device.activity.isFinishing());
	}

	@Test
	public void facebookSignInEndsInCancelAndTheScreenStopsWaiting(){
		startInEnglish();
		tapLabel("Log in with");
		c_BackendInitialScreen initial=screen(c_BackendInitialScreen.class);
		// The client's request counter, compared at the end to show the cancelled sign-in sent
		// nothing to the server.
		int requests=bb_parse.g_parseClient.m__reqId;
		float[] r=Device.rect(initial.m_fbButton);
		// Press and release are sent separately, so the waiting state can be checked while the
		// finger is down.
		device.touch(MotionEvent.ACTION_DOWN,(r[0]+r[2])/2,(r[1]+r[3])/2);
		// Steps the main looper 4 ms at a time, at most 20 times (80 ms), until the spinner shows.
		for(int i=0;i<20 && !initial.m_spinner.p_visible();i++){
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4));
		}
		assertTrue(initial.m_spinner.p_visible());
		device.touch(MotionEvent.ACTION_UP,(r[0]+r[2])/2,(r[1]+r[3])/2);
		// After the release and 100 ms the sign-in has ended in cancel: the button is back, the
		// spinner hidden, the screen unlocked and there is no session.
		device.idle(100);
		assertTrue(initial.m_fbButton.p_visible());
		assertFalse(initial.m_spinner.p_visible());
		assertFalse(initial.m_isLocked);
		assertEquals(requests,bb_parse.g_parseClient.m__reqId);
		assertFalse(bb_parse.g_parseClient.p_isValidSession());
	}

	@Test
	public void signUpWithEmailCreatesTheUserAndStoresItsSession() throws Exception{
		ParseServer.start();
		startInEnglish();
		c_BackendLoginScreen form=openLoginForm(true);
		type(form.m_emailInput,"bob@mail");
		// abc is rejected as too short, while abcdef, after def is appended, is accepted.
		type(form.m_passInput,"abc");
		tap(form.m_sendButton);
		assertEquals("Invalid e-mail address.",form.m_emailErrorLabel.p_text());
		// type taps at the field's right end, so ".com" is appended to the earlier text rather
		// than replacing it.
		type(form.m_emailInput,".com");
		tap(form.m_sendButton);
		assertEquals("",form.m_emailErrorLabel.p_text());
		assertEquals("The password is too short.",form.m_passErrorLabel.p_text());
		type(form.m_passInput,"def");
		tap(form.m_sendButton);
		c_BackendMessageScreen message=screen(c_BackendMessageScreen.class);
		assertEquals("We have sent a confirmation e-mail to bob@mail.com. Please open the link in it.",text(message.m_msgLabel));
		assertNull(screen(c_BackendLoginScreen.class));
		// Asks the server whose token the game stored, which proves the sign-up reached it and
		// gave the game a session.
		String token=blob("backend").getString("pt");
		JSONObject me=parse("GET","/users/me",token,null);
		assertEquals("bob@mail.com",me.getString("email"));
		assertEquals(bb_parse.g_parseClient.m_me.p_id(),me.getString("objectId"));
		// The game's language is saved on the user as lang.
		assertEquals("en",me.getString("lang"));
		// Once signed in, the title no longer offers the fb button.
		assertFalse(((c_TitleScene)scene()).m_fbButton.p_visible());
	}

	@Test
	public void logInWithAnUnverifiedEmailStacksTheVerifyScreen() throws Exception{
		ParseServer.start();
		// The password holds characters with special meaning in URLs and forms (&, =, %, +), so it
		// matches only if sent unchanged; the first attempt leaves off the final 1.
		JSONObject user=registeredUser("ann+1@mail.com","p&ss=%20+1",false);
		startInEnglish();
		c_BackendLoginScreen form=openLoginForm(false);
		type(form.m_emailInput,"ann+1@mail.com");
		type(form.m_passInput,"p&ss=%20+");
		tap(form.m_sendButton);
		// A wrong password shows its error under the password field and leaves no session.
		assertEquals("Wrong e-mail or password.",form.m_passErrorLabel.p_text());
		assertFalse(bb_parse.g_parseClient.p_isValidSession());
		// Appending 1 completes the registered password.
		type(form.m_passInput,"1");
		tap(form.m_sendButton);
		assertNull(screen(c_BackendLoginScreen.class));
		// An unverified user is sent on to the verify screen instead of back to the title.
		assertNotNull(screen(c_BackendVerifyEmailScreen.class));
		assertNotNull(device.label("Send again"));
		assertEquals(user.getString("objectId"),bb_parse.g_parseClient.m_me.p_id());
		String token=blob("backend").getString("pt");
		// The stored token belongs to the registered user.
		assertEquals(user.getString("objectId"),parse("GET","/users/me",token,null).getString("objectId"));
	}

	@Test
	public void passwordResetIsRequestedForTheTypedEmail() throws Exception{
		ParseServer.start();
		registeredUser("cid@mail.com","secret1",true);
		startInEnglish();
		c_BackendLoginScreen form=openLoginForm(false);
		// Reset with an empty e-mail field is refused with the e-mail error, and the form stays
		// unlocked for another try.
		tap(form.m_resetButton);
		assertEquals("Invalid e-mail address.",form.m_emailErrorLabel.p_text());
		assertFalse(form.m_isLocked);
		type(form.m_emailInput,"cid@mail.com");
		tap(form.m_resetButton);
		c_BackendMessageScreen message=screen(c_BackendMessageScreen.class);
		assertEquals("We have sent a link to reset your password to cid@mail.com.",text(message.m_msgLabel));
		assertNull(screen(c_BackendLoginScreen.class));
		// Requesting a reset does not sign the user in.
		assertFalse(bb_parse.g_parseClient.p_isValidSession());
	}

	@Test
	public void verificationMailIsSentAgainFromTheReminderAtPuzzleStart() throws Exception{
		ParseServer.start();
		JSONObject user=registeredUser("dan@mail.com","secret1",false);
		String token=user.getString("sessionToken");
		// Launches already signed in as the unverified user.
		launchWithSession(token);
		// updatedAt is read before the resend; its change afterwards shows the resend reached the
		// user record.
		String updated=parse("GET","/users/me",token,null).getString("updatedAt");
		openLevel(0);
		c_BackendVerifyEmailScreen verify=screen(c_BackendVerifyEmailScreen.class);
		assertNotNull(verify);
		tap(verify.m_resendButton);
		assertNull(screen(c_BackendVerifyEmailScreen.class));
		c_BackendMessageScreen message=screen(c_BackendMessageScreen.class);
		assertEquals("We have sent a confirmation e-mail to dan@mail.com. Please open the link in it.",text(message.m_msgLabel));
		JSONObject me=parse("GET","/users/me",token,null);
		assertNotEquals(updated,me.getString("updatedAt"));
		// The user stays unverified; only the mail was sent again.
		assertFalse(me.getBoolean("emailVerified"));
	}

	@Test
	public void promoBonusIsClaimedAtPuzzleStart() throws Exception{
		ParseServer.start();
		JSONObject user=registeredUser("eve@mail.com","secret1",true);
		launchWithSession(user.getString("sessionToken"));
		int coins=c_Data.m_getCoinCount();
		openLevel(0);
		c_BackendPromoScreen promo=screen(c_BackendPromoScreen.class);
		assertNotNull(promo);
		// The promo screen offers 100 coins; claiming adds them both in memory and in the saved
		// data blob under c.
		assertNotNull(device.label("100 coins"));
		tap(promo.m_claimButton);
		assertNull(screen(c_BackendPromoScreen.class));
		assertEquals(coins+100,c_Data.m_getCoinCount());
		assertEquals(coins+100,blob("data").getInt("c"));
		// The claim is recorded on the server in the promos array of the user's game object.
		assertEquals("promo1",gameObject(user).getJSONArray("promos").getString(0));
	}

	@Test
	public void storedSessionIsRestoredAtLaunchAndAnUnknownOneCleared() throws Exception{
		ParseServer.start();
		JSONObject user=registeredUser("fay@mail.com","secret1",true);
		launchWithSession(user.getString("sessionToken"));
		assertTrue(bb_parse.g_parseClient.p_isValidSession());
		assertEquals("fay@mail.com",bb_parse.g_parseClient.m_me.p_email());
		assertFalse(((c_TitleScene)scene()).m_fbButton.p_visible());
		assertNull(device.label("Log in with"));
		// r:unknown is a token the server does not know; at launch the game drops it, empties pt
		// and shows the sign-in button again.
		saveBlob("backend",new JSONObject().put("pt","r:unknown"));
		device=device.restart();
		assertFalse(bb_parse.g_parseClient.p_isValidSession());
		assertEquals("",blob("backend").getString("pt"));
		assertNotNull(device.label("Log in with"));
	}

	@Test
	public void unlockedLevelIsSyncedToTheBackend() throws Exception{
		ParseServer.start();
		// An empty promo list keeps the promo screen from covering the puzzle when the level
		// opens.
		ParseServer.setPromos("[]");
		JSONObject user=registeredUser("gus@mail.com","secret1",true);
		startInEnglish();
		JSONObject data=blob("data");
		// Saved progress is edited before the relaunch, so that solving the focused word in the
		// opened puzzle unlocks the next level.
		data.put("lp_0",new JSONObject("{\"p_1\":{\"s\":1},\"p_2\":{\"s\":1},\"p_3\":{\"s0\":1,\"s1\":1,\"s2\":1}}"));
		saveBlob("data",data);
		saveBlob("backend",new JSONObject().put("pt",user.getString("sessionToken")));
		device=device.restart();
		openLevel(0);
		c_PuzzleScene puzzle=(c_PuzzleScene)scene();
		// Fills each empty cell of the focused word by tapping an unused keyboard tile (status 0)
		// that carries the cell's correct letter.
		c_GridTile[] word=puzzle.m_grid.m_focusedTiles;
		for(c_GridTile cell:word){
			if(!cell.p_isEmpty()) continue;
			for(int i=0;i<puzzle.m_keyboard.m_tiles.p_Size();i++){
				c_Tile key=puzzle.m_keyboard.m_tiles.p_Get2(i);
				if(key.m_status==0 && key.m_letter.equals(cell.m_correctLetter)){
					tap(key);
					// The break places one letter per cell, even when several tiles carry that
					// letter.
					break;
				}
			}
		}
		// Level 1 is now unlocked locally, and the user's game object on the server has level 1
		// and this user's id.
		assertEquals(1,c_Data.m_getLevelStatus2(1));
		assertEquals(1,gameObject(user).getInt("level"));
		assertEquals(user.getString("objectId"),gameObject(user).getString("userId"));
	}
}
