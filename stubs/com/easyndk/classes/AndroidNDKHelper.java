/*
 * Stand-in for the Java half of the native engine's message bridge (EasyNDK). The engine itself is
 * the host and is not part of this project: here whoever plays the engine calls ReceiveCppMessage,
 * and what the engine would receive is printed to standard output.
 */
package com.easyndk.classes;

import org.json.JSONObject;

public class AndroidNDKHelper {

	private static Object receiver = null;

	/** keeps the object that the engine's messages go to */
	public static void SetNDKReciever(Object ndkReceiver) {
		receiver = ndkReceiver;
	}

	/** engine to Java: hands one message's JSON text to the receiver's userActions(String) */
	public static void ReceiveCppMessage(String json) throws Exception {
		if (receiver == null) {
			System.out.println("engine -> (no receiver) " + json);
			return;
		}
		receiver.getClass().getMethod("userActions", String.class).invoke(receiver, json);
	}

	/** Java to engine: what the engine receives */
	public static void SendMessageWithParameters(String group, String method, JSONObject params) {
		System.out.println("engine <- group=" + group + " method=" + method + " params=" + params);
	}
}
