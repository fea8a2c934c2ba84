/*
 * Process-wide holder for an image path, reached through getInstance, which returns the one
 * instance built by ImageExplorerStateHolder; the path starts empty.
 */
package com.baidu.homework.activity.homework;

/**
 * 保存图片路径的单例
 */
public class ImageExplorerState {

    private String imagePath = "";
    private String mode = "normal";

    ImageExplorerState() {
    }

    public static ImageExplorerState getInstance() {
        return ImageExplorerStateHolder.instance;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

}
