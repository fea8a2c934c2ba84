/*
 * Callbacks from the logout code: onLogout when a newer login is detected, reLogin when the dialog
 * button is tapped.
 */
package com.telvonia.flip.lib.logout.input;

import com.telvonia.flip.lib.base.BaseRequester;

public interface LogoutRequester extends BaseRequester {
    void onLogout();

    void reLogin();
}
