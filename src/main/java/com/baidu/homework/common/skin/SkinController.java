/*
 * Holds weak references to registered Skinnable screens, so registration alone does not keep a
 * screen alive. It also holds the single SkinResourceLoader that hands out gray resources.
 * register and unregister are synchronized on the controller.
 */
package com.baidu.homework.common.skin;

import com.baidu.homework.common.skin.api.Skinnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens that take a skin, and the loader of the skin's resources.
 */
public class SkinController {

    private final List<WeakReference<Skinnable>> skinnables = new ArrayList<WeakReference<Skinnable>>();
    private final SkinResourceLoader resourceLoader = new SkinResourceLoader();

    /**
     * There is no duplicate check, so registering the same screen twice adds two entries.
     */
    public synchronized void register(Skinnable skinnable) {
        skinnables.add(new WeakReference<Skinnable>(skinnable));
    }

    public synchronized void unregister(Skinnable skinnable) {
        // Removes every entry for the given screen and also every entry whose screen has been
        // collected, so each unregister also prunes dead entries.
        Iterator<WeakReference<Skinnable>> it = skinnables.iterator();
        while (it.hasNext()) {
            Skinnable s = it.next().get();
            if (s == null || s == skinnable) {
                it.remove();
            }
        }
    }

    public SkinResourceLoader getResourceLoader() {
        return resourceLoader;
    }
}
