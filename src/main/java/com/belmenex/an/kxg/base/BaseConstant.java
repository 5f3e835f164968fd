/*
 * Joins host and port-with-slash into BASE_PATH once, when the class loads.
 */
package com.belmenex.an.kxg.base;

public class BaseConstant {
    private static String SERVER_ADDRESS = "http://server.example";
    private static String SERVER_PORT = ":3099/";
    public static String BASE_PATH = SERVER_ADDRESS + SERVER_PORT;
}
