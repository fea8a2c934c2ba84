/*
 * Holds one int constant that names the zg_resolutions array resource.
 */
package com.telvonia.flip.lib;

public final class R$array {
    public static final int zg_resolutions = 2131623937;
}
