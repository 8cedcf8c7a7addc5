/*
 * Static fields that hold 0 and null until written; the tests reset LOCATION_CITY_NAME and read
 * WIDTH.
 */
package com.zenbefen.android.factory.variable;

/**
 * Values the whole app reads; BaseApplication sets them at start.
 */
public class Variable {
    public static int MAIN_COLOR;
    public static int WIDTH;
    public static String CITY_NAME;
    public static String LOCATION_CITY_NAME;
}
