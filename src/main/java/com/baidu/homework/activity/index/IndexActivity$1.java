package com.baidu.homework.activity.index;

import com.baidu.homework.common.task.PriorityTask;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

class IndexActivity$1 extends PriorityTask {
    final IndexActivity activity;

    IndexActivity$1(IndexActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void execute() {

        // Started through TaskExecutor from onCreate instead of being called inline.
        FunctionRouter.performAction(Function.LCS_INIT);

    }
}
