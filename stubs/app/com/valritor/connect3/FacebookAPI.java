// Stand-in for the Facebook SDK, which cannot be had here: there is never a valid session, a login
// answers cancel and a request answers an error, each later on the game thread.
package com.valritor.connect3;

import java.util.ArrayList;

class FacebookAPI implements c_IAsyncEventSource
{
	private FacebookAPIListener listener;
	private int lastRequestId = 0;
	private final ArrayList<Runnable> answers = new ArrayList<Runnable>();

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
		final int id = ++lastRequestId;
		answerLater(() -> listener.onCancel(id, 1, "", ""));
	}

	int request(final String apiPoint, String[][] params, final String httpMethod, final FacebookAPIListener requestListener)
	{
		final int id = ++lastRequestId;
		answerLater(() -> requestListener.onError(id, 3, apiPoint, httpMethod, "Facebook unavailable"));
		return id;
	}

	private void answerLater(Runnable answer)
	{
		if (answers.isEmpty())
			bb_asyncevent.g_AddAsyncEventSource(this);
		answers.add(answer);
	}

	public void p_UpdateAsyncEvents()
	{
		bb_asyncevent.g_RemoveAsyncEventSource(this);
		ArrayList<Runnable> due = new ArrayList<Runnable>(answers);
		answers.clear();
		for (Runnable answer : due)
			answer.run();
	}
}
