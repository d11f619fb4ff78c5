// Stand-in for jPCT-AE's Config: the settings the wallpaper writes.
package com.threed.jpct;

public class Config {
    public static float glTransparencyMul;
    public static float glTransparencyOffset;
}
