package com.baidu.homework.debug;

import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.telvonia.flip.tinker.TinkerManager;

class DebugActivity$2$1 implements DialogButtonListener {
    final DebugActivity$2 parent;

    DebugActivity$2$1(DebugActivity$2 parent) {
        this.parent = parent;
    }

    @Override
    public void OnLeftButtonClick() {
    }

    @Override
    public void OnRightButtonClick() {
        // Only the confirm (right) button triggers rollback. The left button does nothing.
        TinkerManager.checkAndRollback();
    }
}
