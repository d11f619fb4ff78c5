// Stand-in for jPCT-AE's Light: the wallpaper only declares one.
package com.threed.jpct;

public class Light {
}
