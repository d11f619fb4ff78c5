// Stand-in for jPCT-AE's RGBColor: a colour of red, green and blue from 0 to 255.
package com.threed.jpct;

public class RGBColor {
    public final int red, green, blue;

    public RGBColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
