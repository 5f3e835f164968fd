/*
 * Builds the server base path from the address followed by the port segment.
 */
package zzr.com.common.base;

public class BaseConstant {

    private static String SERVER_PORT = ":3099/";//默认端口
    private static String SERVER_ADDRESS = "http://server.example";
    public static String BASE_PATH = SERVER_ADDRESS + SERVER_PORT;

}
