package com.valritor.connect3;

/**
 * Monkey's language runtime: checked casts, array and string helpers, print and error.
 */
class bb_std_lang{
	static final int[] emptyIntArray=new int[0];
	static final String[] emptyStringArray=new String[0];
	/**
	 * Degrees to radians, pi/180.
	 */
	static final float D2R=0.017453292519943295f;
	
	public static <T> T as(Class<T> t_class,Object t_obj){
		// A null object gives null, since isInstance(null) is false.
		if(t_class.isInstance(t_obj)){
			return t_class.cast(t_obj);
		}
		return null;
	}
	
	public static int length(Object[] t_arr){
		return t_arr.length;
	}
	
	public static int length(int[] t_arr){
		return t_arr.length;
	}
	
	public static int length(float[] t_arr){
		return t_arr.length;
	}
	
	/**
	 * The result has t_elementClass as its element type, so callers can cast it to that array type.
	 * New slots are null.
	 */
	public static Object[] resize(Object[] t_arr,int t_newLength,Class<?> t_elementClass){
		Object[] t_res=(Object[])java.lang.reflect.Array.newInstance(t_elementClass,t_newLength);
		// A shorter length truncates the copy.
		System.arraycopy(t_arr,0,t_res,0,Math.min(t_arr.length,t_newLength));
		return t_res;
	}
	
	/**
	 * New slots hold "", as Monkey's string arrays do.
	 */
	public static String[] resize(String[] t_arr,int t_newLength){
		String[] t_res=stringArray(t_newLength);
		System.arraycopy(t_arr,0,t_res,0,Math.min(t_arr.length,t_newLength));
		return t_res;
	}
	
	/**
	 * A negative bound counts from the end; bounds are then clamped to 0..length.
	 */
	static int sliceIndex(int t_index,int t_length){
		if(t_index<0){
			t_index+=t_length;
			if(t_index<0){
				t_index=0;
			}
		}else if(t_index>t_length){
			t_index=t_length;
		}
		return t_index;
	}
	
	/**
	 * Keeps the element type of t_arr, so callers can cast the result to their array type.
	 */
	public static Object[] sliceArray(Object[] t_arr,int t_from){
		return sliceArray(t_arr,t_from,t_arr.length);
	}
	
	public static Object[] sliceArray(Object[] t_arr,int t_from,int t_term){
		t_from=sliceIndex(t_from,t_arr.length);
		t_term=sliceIndex(t_term,t_arr.length);
		// Reversed bounds give an empty array, not an error.
		if(t_term<t_from){
			t_term=t_from;
		}
		// copyOfRange keeps the runtime element type of t_arr.
		return java.util.Arrays.copyOfRange(t_arr,t_from,t_term);
	}
	
	public static String slice(String t_str,int t_from){
		return slice(t_str,t_from,t_str.length());
	}
	
	/**
	 * For example slice("hello",-3,99) is "llo" and slice("hello",3,1) is "".
	 */
	public static String slice(String t_str,int t_from,int t_term){
		t_from=sliceIndex(t_from,t_str.length());
		t_term=sliceIndex(t_term,t_str.length());
		if(t_from>=t_term){
			return "";
		}
		return t_str.substring(t_from,t_term);
	}
	
	/**
	 * Empty parts are kept, so "a,,b," gives four parts and "" gives one; an empty separator
	 * splits into single characters.
	 */
	public static String[] split(String t_str,String t_sep){
		if(t_sep.length()==0){
			// Splits by UTF-16 unit, so a surrogate pair becomes two parts.
			String[] t_bits=new String[t_str.length()];
			for(int t_i=0;t_i<t_str.length();t_i=t_i+1){
				t_bits[t_i]=String.valueOf(t_str.charAt(t_i));
			}
			return t_bits;
		}
		// Counts first so the array is sized exactly. Matches do not overlap: "aaa" split by "aa"
		// gives "" and "a".
		int t_n=1;
		int t_i=t_str.indexOf(t_sep);
		while(t_i!=-1){
			t_n+=1;
			t_i=t_str.indexOf(t_sep,t_i+t_sep.length());
		}
		String[] t_bits=new String[t_n];
		t_i=0;
		for(int t_j=0;t_j<t_n;t_j=t_j+1){
			int t_i2=t_str.indexOf(t_sep,t_i);
			// The last part runs to the end of the string.
			if(t_i2==-1){
				t_i2=t_str.length();
			}
			t_bits[t_j]=t_str.substring(t_i,t_i2);
			t_i=t_i2+t_sep.length();
		}
		return t_bits;
	}
	
	public static String join(String t_sep,String[] t_bits){
		StringBuilder t_sb=new StringBuilder();
		for(int t_i=0;t_i<t_bits.length;t_i=t_i+1){
			if(t_i>0){
				t_sb.append(t_sep);
			}
			t_sb.append(t_bits[t_i]);
		}
		return t_sb.toString();
	}
	
	public static String replace(String t_str,String t_find,String t_rep){
		// Literal replacement of every occurrence; no regular expressions.
		return t_str.replace(t_find,t_rep);
	}
	
	public static String fromChars(int[] t_chars){
		StringBuilder t_sb=new StringBuilder(t_chars.length);
		for(int t_i=0;t_i<t_chars.length;t_i=t_i+1){
			// Each value is cut to 16 bits; toChars gives UTF-16 units, which come back unchanged.
			t_sb.append((char)t_chars[t_i]);
		}
		return t_sb.toString();
	}
	
	public static int[] toChars(String t_str){
		int[] t_chars=new int[t_str.length()];
		for(int t_i=0;t_i<t_chars.length;t_i=t_i+1){
			t_chars[t_i]=t_str.charAt(t_i);
		}
		return t_chars;
	}
	
	public static String[] stringArray(int t_length){
		String[] t_arr=new String[t_length];
		// Monkey strings are never null, so slots start as "".
		java.util.Arrays.fill(t_arr,"");
		return t_arr;
	}
	
	public static void print(String t_str){
		System.out.println(t_str);
	}
	
	/**
	 * A Monkey runtime error. The runtime finishes the app on an empty message (EndApp).
	 */
	public static void error(String t_err){
		// A RuntimeException needs no throws clause; BBAndroidGame.Die decides whether it ends or
		// crashes the app.
		throw new RuntimeException(t_err);
	}
}
