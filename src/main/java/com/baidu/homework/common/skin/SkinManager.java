/*
 * Holds one app-wide SkinManager, created when the class loads, and through it one SkinController
 * that every caller of getSkinController shares.
 */
package com.baidu.homework.common.skin;

/**
 * The app's one skin controller.
 */
public class SkinManager {

    private static final SkinManager instance = new SkinManager();

    private final SkinController skinController = new SkinController();

    public static SkinManager getInstance() {
        return instance;
    }

    public SkinController getSkinController() {
        return skinController;
    }
}
