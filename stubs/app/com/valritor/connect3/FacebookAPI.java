// Stand-in for the Facebook SDK, which cannot be had here: there is never a valid session, so the app
// makes no Graph request, and a login answers cancel, later on the game thread.
package com.valritor.connect3;

class FacebookAPI implements c_IAsyncEventSource
{
	private FacebookAPIListener listener;
	private int lastRequestId = 0;
	private int pendingLogins = 0;

	void init(String appId, String[] permissions, FacebookAPIListener listener)
	{
		this.listener = listener;
	}

	boolean isValidSession()
	{
		return false;
	}

	void login(String[] permissions)
	{
		if (pendingLogins++ == 0)
			bb_asyncevent.g_AddAsyncEventSource(this);
	}

	int request(String apiPoint, String[][] params, String httpMethod, FacebookAPIListener requestListener)
	{
		return 0;
	}

	public void p_UpdateAsyncEvents()
	{
		bb_asyncevent.g_RemoveAsyncEventSource(this);
		int logins = pendingLogins;
		pendingLogins = 0;
		while (logins-- > 0)
			listener.onCancel(++lastRequestId, 1, "", "");
	}
}
