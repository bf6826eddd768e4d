package com.valritor.connect3;

import android.graphics.Bitmap;

/**
 * Width and Height need _bitmap to be set by a successful load.
 */
class gxtkSurface{
	Bitmap _bitmap;

	int Width(){
		return _bitmap.getWidth();
	}

	int Height(){
		return _bitmap.getHeight();
	}

	/**
	 * A bitmap loaded on a worker is drawn as it is; nothing is left to do on the game thread.
	 */
	void OnUnsafeLoadComplete(){
	}
}
