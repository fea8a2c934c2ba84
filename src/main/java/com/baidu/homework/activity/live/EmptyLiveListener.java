/*
 * A Releasable whose release does nothing, handed to LiveComponents by LiveCommonFactory.
 */
package com.baidu.homework.activity.live;

import com.baidu.homework.livecommon.base.Releasable;

final class EmptyLiveListener implements Releasable {
    @Override
    public void release() {

    }
}
