/*
 * Subtype of TestObject that adds no methods of its own.
 */
package com.hp.lft.sdk;

public interface TopLevelObject extends TestObject {
}
