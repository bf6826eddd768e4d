package com.valritor.connect3;

/**
 * Receives FacebookAPI's answers on the game thread. responseType: 0 session, 1 login (the body is
 * the access token), 2 logout, 3 a Graph request (the body is its JSON).
 */
abstract class FacebookAPIListener
{
	public abstract void onComplete(int requestId, int responseType, String apiPoint, String httpMethod, String responseBody);
	public abstract void onError(int requestId, int responseType, String apiPoint, String httpMethod, String responseBody);
	/**
	 * onCancel has no body; the request id and type still tell which call was cancelled.
	 */
	public abstract void onCancel(int requestId, int responseType, String apiPoint, String httpMethod);
}
