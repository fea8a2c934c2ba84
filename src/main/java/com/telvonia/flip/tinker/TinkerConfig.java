/*
 * Public static settings for the patching setup: version name and code, flags for logging,
 * rollback and assertions, and a build signature.
 */
package com.telvonia.flip.tinker;

public class TinkerConfig {

    public static String tinkerVersion = "2.9.4";
    public static int tinkerVersionCode = 294;

    public static boolean enableLogging = false;

    public static boolean enableRollback = false;
    public static boolean assertionsEnabled = false;
    public static String buildSignature = "7b5ea04b6385f47f9fab1bd4a51447b6";
}
