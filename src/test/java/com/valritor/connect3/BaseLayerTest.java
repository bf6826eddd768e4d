/*
 * Plain JUnit tests of the game's base layer: the JSON reader and writer, node actions, string
 * slicing and splitting, and the letters revealed for a word. They call the classes directly, so
 * no device or game is set up. Only the shared JSON token is created, once, before them.
 */
package com.valritor.connect3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class BaseLayerTest{
	/**
	 * The JSON reader uses c_JSONToken.m_reusableToken; it is created here only if nothing in the
	 * same JVM has set it already.
	 */
	@BeforeClass
	public static void setUpTokeniser(){
		// In the app bb_.bbInit creates the shared token.
		if(c_JSONToken.m_reusableToken==null){
			c_JSONToken.m_reusableToken=new c_JSONToken().m_JSONToken_new2();
		}
	}

	@Test
	public void jsonIsReadAndWrittenBack(){
		String t_text="{ \"b\": [{\"c\": \"x\\\"y\\\\z\\n\\u00e9\"}, 1, -2, 3.5, 1e2, true, false, null],\n"
				+"  // a comment\n  \"a\": {\"n\": 0 , \"s\": \"\"}, /* another */ \"e\": [] }";
		c_JSONObject t_obj=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(t_text));
		// Written back compactly: keys come out as a, b, e although the input had b, a, e;
		// comments and spaces are gone, 1e2 becomes 100.0, and the escapes are kept.
		String t_compact="{\"a\":{\"n\":0,\"s\":\"\"},"
				+"\"b\":[{\"c\":\"x\\\"y\\\\z\\n\\u00e9\"},1,-2,3.5,100.0,true,false,null],\"e\":[]}";
		assertEquals(t_compact,t_obj.p_ToJSONString());
		// Reading the compact form again gives the same text, so writing is stable.
		assertEquals(t_compact,c_JSONData.m_ReadJSON(t_compact).p_ToJSONString());

		c_JSONArray t_b=bb_std_lang.as(c_JSONArray.class,t_obj.p_GetItem("b"));
		c_JSONObject t_inner=bb_std_lang.as(c_JSONObject.class,t_b.m_values.p_First());
		assertEquals("x\"y\\z\n\u00e9",t_inner.p_GetItem2("c",""));
		// dataType is 1 for an object and 2 for an array.
		assertEquals(1,t_obj.p_GetItem("a").m_dataType);
		assertEquals(2,t_b.m_dataType);
		// Asking for an object (type 1) under e, which holds an array, counts as the wrong type.
		assertTrue(t_obj.p_isWrongTypeOrMissing("e",1));

		// Built values are escaped on writing and unescaped on reading.
		c_JSONObject t_built=new c_JSONObject().m_JSONObject_new();
		t_built.p_AddPrim4("q","say \"hi\"\\\t\u00e9");
		// 2.75 is written as a float; read back as an int it gives 2, and as a float 2.75.
		t_built.p_AddPrim3("f",2.75f);
		t_built.p_AddItem("o",t_obj);
		c_JSONObject t_back=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(t_built.p_ToJSONString()));
		assertEquals("say \"hi\"\\\t\u00e9",t_back.p_GetItem2("q",""));
		assertEquals(2,t_back.p_GetItem3("f",0));
		assertEquals(2.75f,t_back.p_GetItem4("f",0.0f),0.0f);
		assertEquals(t_built.p_ToJSONString(),t_back.p_ToJSONString());

		// An unterminated object, a missing colon and an unterminated string each make ReadJSON
		// return null.
		assertNull(c_JSONData.m_ReadJSON("{\"a\":1"));
		assertNull(c_JSONData.m_ReadJSON("{\"a\" 1}"));
		assertNull(c_JSONData.m_ReadJSON("\"abc"));
		// An integer beyond int range, such as a time in milliseconds, is read as a float.
		c_JSONObject t_time=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON("{\"t\":1765600000000}"));
		// The value is far beyond int range; a float keeps only about seven significant digits, so
		// the check allows 1e6 of difference.
		assertEquals(1.7656E12f,t_time.p_GetItem4("t",0.0f),1E6f);
	}

	@Test
	public void actionRemovedAndAddedAgainDuringUpdateRunsOncePerStep(){
		// t_steps[0] counts steps and t_steps[1] counts activations.
		c_Node2d t_node=new c_Node2d().m_Node2d_new();
		final int[] t_steps={0,0};
		t_node.p_addAction(new c_Action(){
			public void p_doStep(c_Node2d t_n,int t_dt){
				t_steps[0]+=1;
				t_n.p_removeAction(this);
				t_n.p_addAction(this);
			}
			public boolean p_isDone(c_Node2d t_n,int t_dt){
				return false;
			}
			public void p_onActivated(c_Node2d t_n){
				t_steps[1]+=1;
			}
		});
		// Each step takes the action off and adds it again: it runs once a step and starts anew.
		t_node.p_update(16);
		t_node.p_update(16);
		assertEquals(2,t_steps[0]);
		// Three activations: one for the first add and one for each re-add in the two updates.
		assertEquals(3,t_steps[1]);
	}

	@Test
	public void sliceCountsNegativeBoundsFromTheEndAndClamps(){
		// A negative start counts from the end: -3 on hello starts at index 2.
		assertEquals("llo",bb_std_lang.slice("hello",-3));
		assertEquals("ell",bb_std_lang.slice("hello",1,-1));
		// Bounds are clamped to 0..length, so -99 becomes 0 and 99 becomes 5; a start after the
		// end gives an empty string.
		assertEquals("he",bb_std_lang.slice("hello",-99,2));
		assertEquals("llo",bb_std_lang.slice("hello",2,99));
		assertEquals("",bb_std_lang.slice("hello",4,2));
		assertEquals("",bb_std_lang.slice("hello",9));
	}

	@Test
	public void splitKeepsEmptyParts(){
		// Empty pieces between and after separators are kept, and an empty input gives one empty
		// piece.
		assertArrayEquals(new String[]{"a","","b",""},bb_std_lang.split("a,,b,",","));
		assertArrayEquals(new String[]{""},bb_std_lang.split("",","));
		assertArrayEquals(new String[]{"GOLD","1,1"},bb_std_lang.split("GOLD:1,1",":"));
		// An empty separator splits the text into single characters.
		assertArrayEquals(new String[]{"a","b"},bb_std_lang.split("ab",""));
	}

	@Test
	public void setWordRevealsTheSameLettersWhateverTheSeedBefore(){
		// setWord runs after two different seeds; the same letters are revealed both times and
		// g_Seed afterwards equals its value before the call, so setWord leaves the shared random
		// stream where it was.
		bb_random.g_Seed=1234;
		c_WordData t_first=new c_WordData().m_WordData_new();
		t_first.p_setWord("GARDEN",null,0.6f);
		bb_random.g_Seed=-987654;
		bb_random.g_Rnd();
		int t_seedBefore=bb_random.g_Seed;
		c_WordData t_second=new c_WordData().m_WordData_new();
		t_second.p_setWord("GARDEN",null,0.6f);
		assertArrayEquals(t_first.m_letterStatus,t_second.m_letterStatus);
		assertEquals(t_seedBefore,bb_random.g_Seed);
		int t_revealed=0;
		for(int t_s : t_first.m_letterStatus){
			t_revealed+=t_s;
		}
		// Some, but not all, of GARDEN's six letters are revealed.
		assertTrue(t_revealed>0 && t_revealed<6);
	}
}
