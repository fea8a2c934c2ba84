/*
 * Int identifiers for five boolean resources, each abc_ name numbered consecutively in
 * alphabetical order from 0x7f0c0000 to 0x7f0c0004.
 */
package com.telvonia.flip;

public final class R$bool {
        public static final int abc_action_bar_embed_tabs=0x7f0c0000;
        public static final int abc_allow_stacked_button_bar=0x7f0c0001;
        public static final int abc_config_actionMenuItemAllCaps=0x7f0c0002;
        public static final int abc_config_closeDialogWhenTouchOutside=0x7f0c0003;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f0c0004;
    }
