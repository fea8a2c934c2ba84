/*
 * Declares five constants: three error kinds, a loading state and a traffic reminder.
 */
package com.telvonia.flip.lib.download;

public enum  DownType {
    DOWN_ERROR, UNZIP_ERROR, REQUEST_ERROR, LOADING, TRAFFIC_REMAIND
}
