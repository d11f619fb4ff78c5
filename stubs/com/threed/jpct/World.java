// Stand-in for jPCT-AE's World (the engine is not served by any registry and its renderer is not
// rebuilt): it holds no scene and draws nothing.
package com.threed.jpct;

public class World {
    public void removeAllObjects() {
    }

    public void dispose() {
    }

    public void renderScene(FrameBuffer buffer) {
    }

    public void draw(FrameBuffer buffer) {
    }
}
