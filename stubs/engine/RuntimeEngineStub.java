/*
 * Replies with status 200 to every request, carrying a result, an AUTcookie or an error field;
 * requests with a testObject go to the application handler and the others are dispatched by type,
 * and each printed line is also kept in printed for the tests.
 */
package engine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the runtime engine, the separate host program that drives the desktop, the keyboard
 * and mobile devices for the SDK. It answers the SDK's JSON requests over HTTP: it really launches
 * programs, and prints the keyboard commands and mobile app operations instead of replaying them.
 * Usage: RuntimeEngineStub PORT
 */
public class RuntimeEngineStub implements HttpHandler {
	private static final List<String> KEY_COMMANDS = Arrays.asList("PressKey", "KeyDown", "KeyUp");
	private static final List<String> APP_GETTERS = Arrays.asList("getIdentifier", "getName", "getVersion");
	private static final List<String> APP_OPERATIONS = Arrays.asList("launch", "restart", "install", "kill",
			"uninstall", "startCameraSimulationMode", "stopCameraSimulationMode");

	/** Every line printed, in order. */
	public final List<String> printed = Collections.synchronizedList(new ArrayList<String>());
	private final AtomicLong lastCookie = new AtomicLong();
	private final HttpServer server;

	public RuntimeEngineStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Runtime engine stand-in at " + new RuntimeEngineStub(Integer.parseInt(args[0])).getUrl());
	}

	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		JsonObject reply = new JsonObject();
		try {
			JsonObject message = JsonParser.parseReader(
					new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
			String type = message.get("type").getAsString();
			JsonObject data = message.getAsJsonObject("data");
			JsonArray args = data.has("args") ? data.getAsJsonArray("args") : new JsonArray();
			if (message.has("testObject")) {
				reply.add("result", runAppMethod(message.getAsJsonObject("testObject"), type, args));
			} else if (type.equals("LaunchAut")) {
				reply.addProperty("AUTcookie", launch(data));
			} else if (type.equals("ExecuteDeviceReplayCommand")) {
				replayKeyboardCommand(args);
			} else {
				throw new IllegalArgumentException("unknown message " + type);
			}
		} catch (Exception e) {
			print("Error: " + e.getMessage());
			reply.addProperty("error", e.getMessage());
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private long launch(JsonObject data) throws IOException {
		List<String> command = new ArrayList<String>();
		command.add(data.get("fileName").getAsString());
		if (data.has("args")) {
			for (JsonElement arg : data.getAsJsonArray("args")) {
				command.add(arg.getAsString());
			}
		}
		ProcessBuilder builder = new ProcessBuilder(command).inheritIO();
		if (data.has("workingDirectory")) {
			builder.directory(new File(data.get("workingDirectory").getAsString()));
		}
		builder.start();
		long cookie = lastCookie.incrementAndGet();
		print("LaunchAut " + command + " in " + builder.directory() + ": AUTcookie " + cookie);
		return cookie;
	}

	private void replayKeyboardCommand(JsonArray args) {
		String command = args.get(0).getAsString();
		if (command.equals("SendString")) {
			print("Keyboard SendString text " + args.get(1));
		} else if (KEY_COMMANDS.contains(command)) {
			boolean keysValue = args.size() > 2 && args.get(2).getAsString().equals("EnumKeyValue");
			print("Keyboard " + command + (keysValue ? " Keys value " : " scan code ") + args.get(1));
		} else {
			throw new IllegalArgumentException("unknown keyboard command " + command);
		}
	}

	private JsonElement runAppMethod(JsonObject testObject, String method, JsonArray args) {
		JsonObject description = testObject.getAsJsonObject("description");
		String app = testObject.get("technology").getAsString() + " " + testObject.get("typeName").getAsString()
				+ " " + description;
		if (APP_GETTERS.contains(method)) {
			JsonElement value = description.get(Character.toLowerCase(method.charAt(3)) + method.substring(4));
			print(app + ": " + method + " answered " + value);
			return value;
		}
		if (!APP_OPERATIONS.contains(method)) {
			throw new IllegalArgumentException("unknown operation " + method + " of " + app);
		}
		print(app + ": " + method + (args.size() > 0 ? " " + args : "") + " done");
		return null;
	}

	private void print(String line) {
		printed.add(line);
		System.out.println(line);
	}
}
