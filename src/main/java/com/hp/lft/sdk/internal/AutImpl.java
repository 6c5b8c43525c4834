/*
 * Holds the numeric cookie of a launched application and a map of extra information, both fixed at
 * construction.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.Aut;

import java.util.Map;

public class AutImpl implements Aut {
	private final Long cookie;
	private final Map<String, Object> additionalInfo;

	public AutImpl(Long cookie, Map<String, Object> additionalInfo) {
		this.cookie = cookie;
		this.additionalInfo = additionalInfo;
	}
}
