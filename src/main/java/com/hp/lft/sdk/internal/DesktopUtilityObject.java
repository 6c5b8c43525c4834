package com.hp.lft.sdk.internal;

/**
 * The object that Desktop's operations are reported on.
 */
public class DesktopUtilityObject {
}
