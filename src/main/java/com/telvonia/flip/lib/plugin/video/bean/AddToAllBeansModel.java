package com.telvonia.flip.lib.plugin.video.bean;

/**
 * Content of the long-connection message 300034: beans given to the whole class.
 */
public class AddToAllBeansModel {
    public int beanNum;

    public int getBeanNum() {
        return beanNum;
    }
}
