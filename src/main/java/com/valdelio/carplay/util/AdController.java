/*
 * Holds two public static counters that any code can read or change.
 */
package com.valdelio.carplay.util;

public class AdController {
    /**
     * Starts at 7 and is not final.
     */
    public static int adDisplayCounter = 7;
    public static int adCounter = 1;
}
