package com.hp.lft.sdk;

/**
 * The handle of an application that Desktop.launchAut started.
 */
public interface Aut {
}
