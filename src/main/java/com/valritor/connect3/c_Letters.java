/*
 * Picks random letter codes for "en" (26 codes from 65) or "ru" (33 codes from 1040, the 33rd
 * mapped to 1025), and returns 0 for any other language. With t_useFrequency, a random number is
 * looked up in the ascending boundary tables m_freqEN or m_freqRU, taking the first index whose
 * interval strictly contains it. A value matching no interval falls back to a uniform choice.
 */
package com.valritor.connect3;

class c_Letters
{
	static float[] m_freqEN;
	static float[] m_freqRU;
	static public int m_getRandomChar(String t_lang, boolean t_useFrequency){
		if(t_lang.compareTo("en") == 0){
			if(t_useFrequency){
				float t_rnd = bb_random.g_Rnd();
				for(int t_i = 0; t_i < bb_std_lang.length(c_Letters.m_freqEN) - 1; t_i = t_i + 1){
					if(t_rnd > c_Letters.m_freqEN[t_i] && t_rnd < c_Letters.m_freqEN[t_i + 1]){
						return t_i + 65;
					}
				}
			}
			return (int)bb_random.g_Rnd3(26.0f) + 65;
		}
		if(t_lang.compareTo("ru") == 0){
			if(t_useFrequency){
				float t_rnd2 = bb_random.g_Rnd();
				for(int t_i2 = 0; t_i2 < bb_std_lang.length(c_Letters.m_freqRU) - 1; t_i2 = t_i2 + 1){
					if(t_rnd2 > c_Letters.m_freqRU[t_i2] && t_rnd2 < c_Letters.m_freqRU[t_i2 + 1]){
						// Index 32 maps to 1025 instead of continuing from 1040, matching the
						// uniform branch below.
						if(t_i2 == 32){
							return 1025;
						}
						return t_i2 + 1040;
					}
				}
			}
			int t_charCode = (int)bb_random.g_Rnd3(33.0f) + 1040;
			if(t_charCode == 1072){
				return 1025;
			}
			return t_charCode;
		}
		return 0;
	}
	static public String m_getRandomLetter(String t_lang, boolean t_useFrequency){
		return String.valueOf((char)c_Letters.m_getRandomChar(t_lang, t_useFrequency));
	}
}
