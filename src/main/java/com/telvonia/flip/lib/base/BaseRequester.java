/*
 * Marker interface that adds no methods and makes implementers Serializable.
 */
package com.telvonia.flip.lib.base;

import java.io.Serializable;

public interface BaseRequester extends Serializable {
}
