package com.hp.lft.sdk;

/**
 * The properties that identify a test object. Its fields are sent to the runtime engine as they are.
 */
public interface Description {
}
