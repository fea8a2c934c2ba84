/*
 * Declares no members of its own and only extends BaseRequester.
 */
package com.telvonia.flip.lib.plugin.videoui.ppt.input;

import com.telvonia.flip.lib.base.BaseRequester;

public interface PPTRequest extends BaseRequester {
}
