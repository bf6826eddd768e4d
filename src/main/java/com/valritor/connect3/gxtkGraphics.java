package com.valritor.connect3;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stands in for mojo's GL renderer: draws the same calls with android.graphics.Canvas onto the game
 * view's bitmap.
 */
class gxtkGraphics{
	Canvas _canvas;
	Matrix _matrix=new Matrix();
	float[] _values={1,0,0,0,1,0,0,0,1};
	Paint _paint=new Paint();
	Rect _src=new Rect();
	RectF _dst=new RectF();

	public gxtkGraphics(){
		_paint.setFilterBitmap(true);
	}

	void BeginRender(){
		BBAndroidGame game=BBAndroidGame.AndroidGame();
		// A fresh Canvas each frame, drawing onto the bitmap the game view returns for the device
		// size.
		_canvas=new Canvas(game.GetGameView().GetBitmap(game.GetDeviceWidth(),game.GetDeviceHeight()));
	}

	void EndRender(){
		_canvas=null;
	}

	/**
	 * Maps (x,y) to (x*ix+y*jx+tx, x*iy+y*jy+ty).
	 */
	void SetMatrix(float ix,float iy,float jx,float jy,float tx,float ty){
		// Android's Matrix takes its nine values row by row, so the first row is ix,jx,tx and the
		// second iy,jy,ty. The third row stays 0,0,1 from the initializer.
		_values[0]=ix;
		_values[1]=jx;
		_values[2]=tx;
		_values[3]=iy;
		_values[4]=jy;
		_values[5]=ty;
		_matrix.setValues(_values);
	}

	/**
	 * Images are tinted by multiplying with the colour (0..255 each).
	 */
	void SetColor(float r,float g,float b){
		int color=Color.rgb((int)r,(int)g,(int)b);
		// Pure white would leave every pixel unchanged, so no filter is set for it. Otherwise each
		// channel is scaled by colour/255, e.g. r=128 roughly halves red.
		_paint.setColorFilter(color==Color.WHITE ? null : new LightingColorFilter(color,0));
	}

	void SetAlpha(float alpha){
		// Alpha 0..1 maps to 0..255 and is clamped, e.g. 0.5 gives 127 and 1.2 gives 255.
		_paint.setAlpha(Math.max(0,Math.min(255,(int)(alpha*255.0f))));
	}

	void DrawSurface2(gxtkSurface surface,float x,float y,int srcx,int srcy,int srcw,int srch){
		_src.set(srcx,srcy,srcx+srcw,srcy+srch);
		// The destination keeps the source size in local units; the matrix applies any scaling or
		// placement.
		_dst.set(x,y,x+srcw,y+srch);
		_canvas.setMatrix(_matrix);
		_canvas.drawBitmap(surface._bitmap,_src,_dst,_paint);
	}

	gxtkSurface LoadSurface(String path){
		gxtkSurface surface=new gxtkSurface();
		return LoadSurface__UNSAFE__(surface,path) ? surface : null;
	}

	/**
	 * Also runs on worker threads: monkey://data/ paths from the assets, http(s) URLs from the net.
	 */
	boolean LoadSurface__UNSAFE__(gxtkSurface surface,String path){
		try{
			InputStream in;
			if(path.startsWith("http://") || path.startsWith("https://")){
				in=new URL(path).openStream();
			}else{
				in=BBAndroidGame.AndroidGame().OpenInputStream(path);
			}
			try{
				surface._bitmap=BitmapFactory.decodeStream(in);
			}finally{
				// Closed even when decoding throws.
				in.close();
			}
		}catch(IOException ex){
			return false;
		}
		// decodeStream gives null for data it cannot decode, so that also counts as a failed load.
		return surface._bitmap!=null;
	}
}
