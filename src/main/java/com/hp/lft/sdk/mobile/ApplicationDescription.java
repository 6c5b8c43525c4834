/*
 * Mobile application description whose fields Gson serializes by name; unset fields stay null and
 * are left out, so an empty description is sent as {}.
 */
package com.hp.lft.sdk.mobile;

import com.hp.lft.sdk.Description;

public class ApplicationDescription implements Description {
	private String identifier;
	private String name;
	private String version;

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
