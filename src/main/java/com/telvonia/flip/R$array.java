/*
 * Int identifiers for two array resources, numbered upward from 0x7f0e0000.
 */
package com.telvonia.flip;

public final class R$array {
        public static final int papers_area_data=0x7f0e0000;
        public static final int zg_resolutions=0x7f0e0001;
    }
