/*
 * Holds a fixed signature string as a public static, shared value.
 */
package com.telvonia.flip.tinker;

public class PatchSignature {
    public static String signature = "7b5ea04b6385f47f9fab1bd4a51447b6";
}
