/*
 * Runs each SDK entry point once against the runtime engine, in a fixed order. It launches a
 * desktop program, sends keystrokes, takes a mobile application through its life cycle with a test
 * object proxy, and then prints the ALM run info. Each Application call goes through the proxy as
 * one engine request, and an error reply ends the run with GeneralLeanFtException.
 */
import com.hp.lft.sdk.AlmRunInfo;
import com.hp.lft.sdk.Desktop;
import com.hp.lft.sdk.Keyboard;
import com.hp.lft.sdk.internal.ServiceRegistry;
import com.hp.lft.sdk.internal.TestObjectFactoryManager;
import com.hp.lft.sdk.mobile.Application;
import com.hp.lft.sdk.mobile.ApplicationDescription;

import java.util.Arrays;

/**
 * Runs each part of the SDK against the runtime engine that -Druntime.engine.url names.
 * Arguments: the program to launch and its arguments, by default "touch example-launched.txt"; it
 * runs in the temporary folder. Ends with the run info, which needs LEANFT_ALM_TEST_RUN_INFO.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			// With no arguments the launched program is touch, which creates example-launched.txt
			// in the working directory.
			args = new String[] { "touch", "example-launched.txt" };
		}
		String workingDirectory = System.getProperty("java.io.tmpdir");
		// args[0] is the program and the rest are its arguments; with a single argument,
		// copyOfRange gives an empty array.
		Desktop.launchAut(args[0], Arrays.copyOfRange(args, 1, args.length), workingDirectory);
		System.out.println("Launched " + Arrays.toString(args) + " in " + workingDirectory);

		// SHIFT stays held until keyUp, so the A pressed in between goes out with SHIFT down.
		Keyboard.keyDown(Keyboard.Keys.SHIFT);
		Keyboard.pressKey(Keyboard.Keys.A);
		Keyboard.keyUp(Keyboard.Keys.SHIFT);
		Keyboard.pressKey((byte) 0xE0);
		Keyboard.sendString("Hello, engine");

		ApplicationDescription description = new ApplicationDescription();
		description.setIdentifier("com.example.calculator");
		description.setName("Calculator");
		description.setVersion("2.1");
		// Returns null if Application lacks any of the three metadata annotations; otherwise each
		// call below is one engine request named after the method.
		Application app = TestObjectFactoryManager.createTestObjectFor(Application.class, description);
		System.out.println("App " + app.getIdentifier() + ", " + app.getName() + " " + app.getVersion());
		app.install();
		app.launch();
		app.startCameraSimulationMode("/sdcard/DCIM/qr-code.png");
		app.stopCameraSimulationMode();
		app.restart();
		app.kill();
		app.uninstall();

		// This also reads the data source file, and it throws IOException when that file is
		// missing, as AlmRunInfoImplTest checks.
		AlmRunInfo runInfo = ServiceRegistry.getDefaultContainer().getAlmUtilsHelper().getAlmRunInfo();
		System.out.println(runInfo.getTestType() + " run " + runInfo.getRunName() + " (" + runInfo.getRunId()
				+ ") of test " + runInfo.getTestName() + " (" + runInfo.getTestId() + "), instance "
				+ runInfo.getTestInstanceId() + " of test set " + runInfo.getTestSetName() + " ("
				+ runInfo.getTestSetId() + "), by " + runInfo.getTesterName() + " on " + runInfo.getServerUrl()
				+ " " + runInfo.getDomainName() + "/" + runInfo.getProjectName());
		System.out.println("Parameters: " + runInfo.getParameters());
		if (runInfo.getBusinessComponentRunInfo() != null) {
			System.out.println("Business component " + runInfo.getBusinessComponentRunInfo().getComponentId() + ": "
					+ runInfo.getBusinessComponentRunInfo().getComponentName());
		}
	}
}
