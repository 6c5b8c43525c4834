package com.hp.lft.sdk;

import engine.RuntimeEngineStub;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;

/**
 * Starts the stand-in runtime engine on a free port and points the SDK at it.
 */
public abstract class EngineTestBase {
	protected static RuntimeEngineStub engine;

	@BeforeClass
	public static void startEngine() throws IOException {
		engine = new RuntimeEngineStub(0);
		System.setProperty("runtime.engine.url", engine.getUrl());
	}

	@AfterClass
	public static void stopEngine() {
		engine.stop();
	}

	protected static String stoppedEngineUrl() throws IOException {
		RuntimeEngineStub stopped = new RuntimeEngineStub(0);
		stopped.stop();
		return stopped.getUrl();
	}
}
