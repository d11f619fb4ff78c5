// Stand-in for jPCT-AE's TextureManager: the textures by name; a name may be added only once.
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {
    private static final TextureManager INSTANCE = new TextureManager();
    private final Map<String, Texture> textures = new HashMap<>();

    public static TextureManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addTexture(String name, Texture texture) {
        if (textures.containsKey(name)) {
            throw new RuntimeException("A texture with the name '" + name + "' has been declared twice!");
        }
        textures.put(name, texture);
    }

    public synchronized boolean containsTexture(String name) {
        return textures.containsKey(name);
    }
}
