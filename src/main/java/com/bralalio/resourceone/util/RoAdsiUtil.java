/*
 * Declares two native methods backed by the roadsi library, which the static initializer loads
 * once when the class is initialized; main calls both.
 */
package com.bralalio.resourceone.util;

public class RoAdsiUtil {
    public static final String ROADSI_LIBRARY = "roadsi";
    public native boolean updateADUserPassword(String userPath,String sPassword);
    public native void checkADUser(String sPassword);
    public RoAdsiUtil() {
    }

    static {
        try {
            // System.loadLibrary maps the name to a platform file, such as roadsi.dll or
            // libroadsi.so, searched on java.library.path.
            System.loadLibrary(ROADSI_LIBRARY);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
    public static void main(String args[]) {
        new RoAdsiUtil().updateADUserPassword("WinNT://directory.example/webmaster,user","PASSWORD_PLACEHOLDER");
        new RoAdsiUtil().checkADUser("password");
    }
}
