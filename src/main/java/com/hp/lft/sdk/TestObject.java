/*
 * Marker type; TestObjectFactoryManager builds proxies only for its subinterfaces.
 */
package com.hp.lft.sdk;

public interface TestObject {
}
