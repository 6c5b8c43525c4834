/*
 * Declares the Mobile Application test object, whose methods read the app's identity and drive its
 * lifecycle and camera simulation, each able to throw GeneralLeanFtException.
 */
package com.hp.lft.sdk.mobile;

import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.TestObject;
import com.hp.lft.sdk.internal.metadata.DefaultDescriptionClass;
import com.hp.lft.sdk.internal.metadata.LeanFtType;
import com.hp.lft.sdk.internal.metadata.Technology;

/**
 * These annotations register the interface under type name Application and name
 * ApplicationDescription as its default description class.
 */
@LeanFtType(TypeName = "Application")
@Technology(TechnologyName = "Mobile")
@DefaultDescriptionClass(Type = ApplicationDescription.class)
public interface Application extends TestObject {
	String getIdentifier() throws GeneralLeanFtException;
	String getName() throws GeneralLeanFtException;
	String getVersion() throws GeneralLeanFtException;
	void launch() throws GeneralLeanFtException;
	void restart() throws GeneralLeanFtException;
	void install() throws GeneralLeanFtException;
	void kill() throws GeneralLeanFtException;
	void uninstall() throws GeneralLeanFtException;
	/**
	 * Paired with stopCameraSimulationMode below, which takes no path.
	 */
	void startCameraSimulationMode(String pathToMediaFile) throws GeneralLeanFtException;
	void stopCameraSimulationMode() throws GeneralLeanFtException;
}
