/*
 * Dialog button callback that ignores its arguments and makes the owning PlayVideoLoader request
 * the video map. PlayVideoLoader attaches it to the positive button of its mobile-data prompt.
 */
package com.baidu.homework.activity.live.lesson.videocache;

import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;

class ContinuePlayListener implements DialogClickListener {

	final PlayVideoLoader owner;

	ContinuePlayListener(final PlayVideoLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(MDialog mDialog, DialogAction dialogAction) {
		owner.requestVideoMap();
	}
}
