// Stand-in for jPCT-AE's Overlay, a textured rectangle in screen coordinates drawn over the World.
// Nothing is drawn here: it keeps what it is given, so a run can read what would be drawn.
package com.threed.jpct.util;

import com.threed.jpct.World;

public class Overlay {
    public int x1, y1, x2, y2;
    public int transparency = -1;
    public boolean visible = true;
    public String texture;
    public float rotation;
    public int pivotX, pivotY;

    public Overlay(World world, int x1, int y1, int x2, int y2, String textureName) {
        setNewCoordinates(x1, y1, x2, y2);
        texture = textureName;
    }

    public void setNewCoordinates(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public void setTexture(String textureName) {
        texture = textureName;
    }

    public void setRotation(float angle) {
        rotation = angle;
    }

    public void setRotationPivot(int x, int y) {
        pivotX = x;
        pivotY = y;
    }
}
