/*
 * Creates the shared ImageExplorerState once, when this class is initialized.
 */
package com.baidu.homework.activity.homework;

class ImageExplorerStateHolder {
    public static final ImageExplorerState instance = new ImageExplorerState();
}
