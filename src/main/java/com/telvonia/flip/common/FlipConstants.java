package com.telvonia.flip.common;

public class FlipConstants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
