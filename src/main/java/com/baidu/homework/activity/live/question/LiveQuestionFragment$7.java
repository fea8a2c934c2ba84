package com.baidu.homework.activity.live.question;

import com.syronix.dialogs.ButtonCallback;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.MDialog;

class LiveQuestionFragment$7 implements ButtonCallback {
    final LiveQuestionFragment fragment;

    LiveQuestionFragment$7(LiveQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MDialog dialog, DialogAction which) {
        // The only button just dismisses the dialog, with no further action.
        dialog.dismiss();
    }
}
