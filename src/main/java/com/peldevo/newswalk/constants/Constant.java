/*
 * Integer codes that tell the app's tabs and item types apart, plus an update flag and a tab
 * position; only flag_updateStep is final, so the other values can be reassigned at runtime.
 */
package com.peldevo.newswalk.constants;

public class Constant {

    public static final int flag_updateStep = 1;
    public static int newsTabCode = 1;
    public static int videoTabCode = 2;
    public static int taskTabCode = 3;
    public static int mineTabCode = 4;
    public static int ZaoqiTabCode = 5;
    public static int stepTabCode = 6;
    public static int sportTabCode = 7;
    public static int recordTabCode = 8;
    public static int zouzouTabCode = 9;
    public static int sportNewsTabCode = 10;
    public static int TYPE_sportNewsSingle = 11;
    public static int taskWalkNewTabCode = 33;
    public static int videoTabPosition = 1;
}
