// Stand-in for jPCT-AE's Logger: prints what it is given.
package com.threed.jpct;

public class Logger {
    public static final int MESSAGE = 2;

    public static void log(Throwable t, int level) {
        System.out.println("[jPCT] " + t);
    }
}
