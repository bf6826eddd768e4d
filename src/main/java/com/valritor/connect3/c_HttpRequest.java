package com.valritor.connect3;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Sends on a worker thread and completes exactly once, on the game thread through the async event
 * sources, also when the network fails (status -1, empty text). The source list holds the request
 * while it is in flight.
 */
class c_HttpRequest implements c_IAsyncEventSource{
	String m__verb="";
	String m__url="";
	c_IOnHttpRequestComplete m__onComplete=null;
	ArrayList<String[]> m__headers=new ArrayList<String[]>();
	int m__status=-1;
	String m__responseText="";
	volatile boolean m__done=false;
	public final c_HttpRequest m_HttpRequest_new(){
		return this;
	}
	public final void p_Open(String t_verb,String t_url,c_IOnHttpRequestComplete t_onComplete){
		m__verb=t_verb;
		m__url=t_url;
		m__onComplete=t_onComplete;
	}
	public final void p_SetHeader(String t_name,String t_value){
		m__headers.add(new String[]{t_name,t_value});
	}
	public final void p_Send(){
		p_Start(null,"");
	}
	/**
	 * The body always goes as UTF-8, the only encoding the callers pass.
	 */
	public final void p_Send2(String t_data,String t_mimeType,String t_encoding){
		p_Start(t_data.getBytes(StandardCharsets.UTF_8),t_mimeType);
	}
	public final int p_Status(){
		return m__status;
	}
	public final String p_ResponseText(){
		return m__responseText;
	}
	final void p_Start(final byte[] t_body,final String t_mimeType){
		// Registered before the worker starts, so the game thread polls it from its first update
		// on; it stays listed until p_UpdateAsyncEvents sees it done.
		bb_asyncevent.g_AddAsyncEventSource(this);
		new Thread(new Runnable(){
			public void run(){
				p_Run(t_body,t_mimeType);
			}
		}).start();
	}
	final void p_Run(byte[] t_body,String t_mimeType){
		// These are the failure result, kept unless the whole exchange, reading the body included,
		// succeeds.
		int t_status=-1;
		String t_text="";
		HttpURLConnection t_con=null;
		try{
			// The URL is escaped first, so spaces and non-ASCII characters in it are sent as
			// percent escapes.
			t_con=(HttpURLConnection)new URL(m_EscapeUrl(m__url)).openConnection();
			// A stalled network ends within these limits (15 s to connect, 30 s per read) and
			// gives status -1.
			t_con.setConnectTimeout(15000);
			t_con.setReadTimeout(30000);
			t_con.setRequestMethod(m__verb);
			for(String[] t_header : m__headers){
				t_con.setRequestProperty(t_header[0],t_header[1]);
			}
			if(t_body!=null){
				t_con.setDoOutput(true);
				t_con.setRequestProperty("Content-Type",t_mimeType);
				// The length is the byte count, not the character count: "é" is sent as 2 bytes.
				t_con.setFixedLengthStreamingMode(t_body.length);
				OutputStream t_out=t_con.getOutputStream();
				t_out.write(t_body);
				t_out.close();
			}
			int t_code=t_con.getResponseCode();
			// getInputStream throws for error codes, so their body is read from getErrorStream,
			// which can be null.
			InputStream t_in=t_code>=400 ? t_con.getErrorStream() : t_con.getInputStream();
			ByteArrayOutputStream t_bytes=new ByteArrayOutputStream();
			if(t_in!=null){
				byte[] t_buf=new byte[4096];
				int t_n;
				while((t_n=t_in.read(t_buf))>0){
					t_bytes.write(t_buf,0,t_n);
				}
				t_in.close();
			}
			t_text=new String(t_bytes.toByteArray(),StandardCharsets.UTF_8);
			// The status is set only after the body has been read, so a failure while reading
			// still gives -1.
			t_status=t_code;
		}catch(Exception ex){
			t_status=-1;
			t_text="";
		}finally{
			if(t_con!=null){
				t_con.disconnect();
			}
			// Both results are written before the volatile m__done, so the game thread that sees
			// done also sees them.
			m__status=t_status;
			m__responseText=t_text;
			m__done=true;
		}
	}
	public final void p_UpdateAsyncEvents(){
		if(m__done){
			// Removed before the callback runs, so the request is not polled again and completes
			// only once.
			bb_asyncevent.g_RemoveAsyncEventSource(this);
			if(m__onComplete!=null){
				m__onComplete.p_OnHttpRequestComplete(this);
			}
		}
	}
	/**
	 * Percent-encodes (as UTF-8) every character that may not stand in a URL, as Android's own
	 * client does; escapes already present are kept.
	 */
	static String m_EscapeUrl(String t_url){
		StringBuilder t_sb=new StringBuilder();
		for(byte t_b : t_url.getBytes(StandardCharsets.UTF_8)){
			// Java bytes are signed; the mask gives 0..255, so the UTF-8 bytes of "é" come out as
			// %C3%A9.
			int t_c=t_b&255;
			// Printable ASCII other than space and the listed characters is kept, '%' included, so
			// "a b" becomes "a%20b" and an existing "%20" stays as it is.
			if(t_c>32 && t_c<127 && "\"<>\\^`{|}".indexOf(t_c)<0){
				t_sb.append((char)t_c);
			}else{
				t_sb.append(String.format("%%%02X",t_c));
			}
		}
		return t_sb.toString();
	}
}
