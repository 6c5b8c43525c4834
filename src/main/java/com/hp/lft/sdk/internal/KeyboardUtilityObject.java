package com.hp.lft.sdk.internal;

/**
 * The object that Keyboard's operations are reported on.
 */
public class KeyboardUtilityObject {
}
