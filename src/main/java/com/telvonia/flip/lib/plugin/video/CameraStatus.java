/*
 * Integer camera state codes; message handlers compare cameraStatus values against OPEN.
 */
package com.telvonia.flip.lib.plugin.video;

public class CameraStatus {
    public static int OPEN = 0;
    public static int CLOSED = 1;
    public static int PENDING = 2;
}
