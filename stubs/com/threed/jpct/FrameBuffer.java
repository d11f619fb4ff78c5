// Stand-in for jPCT-AE's FrameBuffer: keeps whether it was disposed; drawing calls do nothing, as
// there is no GPU here.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
    public boolean disposed;

    public FrameBuffer(GL10 gl, int width, int height) {
    }

    public void clear(RGBColor color) {
    }

    public void display() {
    }

    public void dispose() {
        disposed = true;
    }
}
