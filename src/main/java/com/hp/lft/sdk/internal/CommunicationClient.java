/*
 * Sends one engine request per send call and returns the parsed JSON reply, turning transport
 * failures and replies that carry an error field into GeneralLeanFtException.
 */
package com.hp.lft.sdk.internal;

import com.google.gson.Gson;
import com.hp.lft.sdk.GeneralLeanFtException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends each request to the runtime engine as JSON over HTTP, at the address that the system
 * property runtime.engine.url gives.
 */
public class CommunicationClient {
	private static final String ENGINE_URL_PROPERTY = "runtime.engine.url";
	private static final String DEFAULT_ENGINE_URL = "http://localhost:5095/";

	private final Gson gson = new Gson();

	@SuppressWarnings("unchecked")
	public Map<String, Object> send(String messageType, Map<String, Object> data, Map<String, Object> testObject)
			throws GeneralLeanFtException {
		// A null testObject is left out of the JSON, since Gson skips null map values by default;
		// the engine stub tells utility calls from test object calls by whether this key is
		// present.
		Map<String, Object> message = new HashMap<String, Object>();
		message.put("type", messageType);
		message.put("data", data);
		message.put("testObject", testObject);
		// Read on every call, so a change to the property takes effect on the next send.
		String url = System.getProperty(ENGINE_URL_PROPERTY, DEFAULT_ENGINE_URL);
		Map<String, Object> reply;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			Writer writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8);
			gson.toJson(message, writer);
			// Closing flushes the JSON body, which must be complete before the reply is read.
			writer.close();
			InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
			reply = gson.fromJson(reader, HashMap.class);
			reader.close();
		} catch (IOException e) {
			throw new GeneralLeanFtException("Cannot reach the runtime engine at " + url + ": " + e, e);
		}
		// For example, an unknown type gives "NoSuchMessage failed: unknown message
		// NoSuchMessage".
		if (reply.get("error") != null) {
			throw new GeneralLeanFtException(messageType + " failed: " + reply.get("error"));
		}
		return reply;
	}
}
