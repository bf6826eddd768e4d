// Stand-in for the phone's screen and finger: runs MonkeyGame under Robolectric with the Parse
// stand-in server, reads tap/drag/back/type/wait/shot/restart/quit from standard input, prints the
// screen.
package com.valritor.connect3;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tests drive the game through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device{
	static final int TICK=16;
	ActivityController<MonkeyGame> controller;
	MonkeyGame activity;
	BBAndroidGame.GameView view;

	static Device start(){
		Device d=new Device();
		d.controller=Robolectric.buildActivity(MonkeyGame.class).setup();
		d.activity=d.controller.get();
		d.view=BBAndroidGame.AndroidGame().GetGameView();
		d.idle(500);
		return d;
	}

	/**
	 * Closes the app as Android does and starts it again; the saved state and the stand-ins stay.
	 */
	Device restart(){
		controller.pause().stop().destroy();
		return start();
	}

	/**
	 * Runs the game loop for ms of its clock, then until the running HTTP requests and loads have
	 * completed (at most five seconds of real time).
	 */
	void idle(int ms){
		ShadowLooper looper=shadowOf(Looper.getMainLooper());
		for(int t=0;t<ms;t+=TICK){
			looper.idleFor(Duration.ofMillis(TICK));
		}
		long end=System.currentTimeMillis()+5000;
		while(bb_asyncevent.g__sources.p_Length2()>0 && System.currentTimeMillis()<end){
			looper.idleFor(Duration.ofMillis(TICK));
			try{
				Thread.sleep(2);
			}catch(InterruptedException ex){
				return;
			}
		}
	}

	void touch(int action,float x,float y){
		long now=SystemClock.uptimeMillis();
		MotionEvent ev=MotionEvent.obtain(now,now,action,x,y,0);
		view.dispatchTouchEvent(ev);
		ev.recycle();
	}

	void tap(float x,float y){
		touch(MotionEvent.ACTION_DOWN,x,y);
		idle(TICK*2);
		touch(MotionEvent.ACTION_UP,x,y);
		idle(500);
	}

	void drag(float x1,float y1,float x2,float y2){
		touch(MotionEvent.ACTION_DOWN,x1,y1);
		idle(TICK);
		for(int i=1;i<=10;i++){
			touch(MotionEvent.ACTION_MOVE,x1+(x2-x1)*i/10,y1+(y2-y1)*i/10);
			idle(TICK);
		}
		touch(MotionEvent.ACTION_UP,x2,y2);
		idle(500);
	}

	void back(){
		activity.onBackPressed();
		idle(500);
	}

	void type(String text){
		for(int i=0;i<text.length();i=text.offsetByCodePoints(i,1)){
			String c=new String(Character.toChars(text.codePointAt(i)));
			view.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(),c,0,0));
			idle(TICK*2);
		}
		idle(500);
	}

	void shot(String file) throws Exception{
		Bitmap bitmap=view._bitmap;
		try(FileOutputStream out=new FileOutputStream(file)){
			bitmap.compress(Bitmap.CompressFormat.PNG,100,out);
		}
	}

	/**
	 * The visible label with this text (the first found, drawing order), or null.
	 */
	c_Label label(String text){
		for(c_Label l:labels(bb_director.g_activeScene,new java.util.ArrayList<c_Label>())){
			if(l.p_text().equals(text)) return l;
		}
		return null;
	}

	void tapLabel(String text){
		float[] r=rect(label(text));
		tap((r[0]+r[2])/2,(r[1]+r[3])/2);
	}

	static java.util.List<c_Label> labels(c_Node2d node,java.util.List<c_Label> out){
		if(node==null || !node.p_visible()) return out;
		if(node instanceof c_Label) out.add((c_Label)node);
		for(int i=0;i<node.m_children.p_Size();i++){
			labels(node.m_children.p_Get2(i),out);
		}
		return out;
	}

	/**
	 * The node's rectangle on the screen: left, top, right, bottom.
	 */
	static float[] rect(c_Node2d node){
		c_Scene scene=bb_director.g_activeScene;
		float[] r={Float.MAX_VALUE,Float.MAX_VALUE,-Float.MAX_VALUE,-Float.MAX_VALUE};
		for(int i=0;i<4;i++){
			c_Point p=node.p_toScene(i%2*node.p_width(),i/2*node.p_height());
			float x=p.m_x-scene.m_viewport.p_x(),y=p.m_y-scene.m_viewport.p_y();
			r[0]=Math.min(r[0],x);
			r[1]=Math.min(r[1],y);
			r[2]=Math.max(r[2],x);
			r[3]=Math.max(r[3],y);
		}
		return r;
	}

	void print(PrintStream out){
		c_Scene scene=bb_director.g_activeScene;
		out.println(activity.isFinishing() ? "(app finished)" : "[" + (scene==null ? "no scene" : scene.getClass().getSimpleName()) + "]");
		if(scene==null || activity.isFinishing()) return;
		for(c_Label l:labels(scene,new java.util.ArrayList<c_Label>())){
			float[] r=rect(l);
			if(r[2]<0 || r[3]<0 || r[0]>bb_app.g_DeviceWidth() || r[1]>bb_app.g_DeviceHeight()) continue;
			out.printf("  \"%s\" %d,%d %dx%d%n",l.p_text().replace("\n","\\n"),(int)r[0],(int)r[1],(int)(r[2]-r[0]),(int)(r[3]-r[1]));
		}
	}

	@Test
	public void session() throws Exception{
		ParseServer.start();
		try{
			Device d=start();
			PrintStream out=System.out;
			out.println("screen " + bb_app.g_DeviceWidth() + "x" + bb_app.g_DeviceHeight());
			d.print(out);
			BufferedReader in=new BufferedReader(new InputStreamReader(System.in,"UTF-8"));
			for(String line=in.readLine();line!=null;line=in.readLine()){
				String[] a=line.trim().split(" +",2);
				String[] n=a.length>1 ? a[1].split(" +") : new String[0];
				if(a[0].equals("quit")) break;
				if(a[0].equals("tap")) d.tap(Float.parseFloat(n[0]),Float.parseFloat(n[1]));
				else if(a[0].equals("drag")) d.drag(Float.parseFloat(n[0]),Float.parseFloat(n[1]),Float.parseFloat(n[2]),Float.parseFloat(n[3]));
				else if(a[0].equals("back")) d.back();
				else if(a[0].equals("type")) d.type(a.length>1 ? a[1] : "");
				else if(a[0].equals("wait")) d.idle(Integer.parseInt(n[0]));
				else if(a[0].equals("shot")) d.shot(a[1]);
				else if(a[0].equals("restart")) d=d.restart();
				else if(a[0].length()>0) out.println("commands: tap X Y, drag X1 Y1 X2 Y2, back, type TEXT, wait MS, shot FILE.png, restart, quit");
				out.println("> " + line.trim());
				d.print(out);
			}
		}finally{
			ParseServer.stop();
		}
	}

	public static void main(String[] args) throws Exception{
		RunNotifier notifier=new RunNotifier();
		final boolean[] failed={false};
		notifier.addListener(new RunListener(){
			public void testFailure(Failure failure){
				failed[0]=true;
				System.err.println(failure.getTrace());
			}
		});
		new RobolectricTestRunner(Device.class).run(notifier);
		System.exit(failed[0] ? 1 : 0);
	}
}
