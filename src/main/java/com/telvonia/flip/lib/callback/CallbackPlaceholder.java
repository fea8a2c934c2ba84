/*
 * Empty class with no fields or methods.
 */
package com.telvonia.flip.lib.callback;

public class CallbackPlaceholder {
}
