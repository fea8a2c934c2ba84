/*
 * Holds the LiveEntryHelper that getInstance returns, created when this class is first
 * initialized.
 */
package com.telvonia.flip.lib;

class InstanceHolder {
    static LiveEntryHelper instance = new LiveEntryHelper();
}
