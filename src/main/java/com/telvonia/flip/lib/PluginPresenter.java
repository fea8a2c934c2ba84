/*
 * Base presenter for the live screen. Home-key events fan out to every activity presenter that
 * implements LiveLifecycle, and message listeners are registered with the shared MessageDispather
 * per sign id. Key handling and activity and permission results do nothing here.
 */
package com.telvonia.flip.lib;

import android.content.Intent;
import android.view.KeyEvent;

import com.baidu.homework.livecommon.base.IPresenter;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.LiveBasePresenter;
import com.telvonia.flip.lib.base.LiveLifecycle;
import com.telvonia.flip.lib.lcs.AbstractLcsListener;
import com.telvonia.flip.lib.lcs.MessageDispather;
import com.telvonia.flip.lib.lcs.MessageListener;
import com.telvonia.flip.lib.util.LiveLogger;

public class PluginPresenter extends LiveBasePresenter {

    public PluginPresenter(LiveBaseActivity activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Leaving via home calls onLeave on each LiveLifecycle presenter. onLongHomeKey sends onReset
     * and onHomeKeyReturn sends onEnter the same way, and all three skip when there is no
     * activity.
     */
    public void onHomeKey() {
        LiveLogger.logDebug("live liveActivity listenHomeKey -- homeKeyCallback ");
        if (activity != null) {
            for (IPresenter presenter : activity.getPresenters()) {
                if (presenter instanceof LiveLifecycle) {
                    ((LiveLifecycle) presenter).onLeave();
                }
            }
        }
    }

    public void onLongHomeKey() {
        LiveLogger.logDebug("live liveActivity listenHomeKey -- longHomeKeyCallback ");
        if (activity != null) {
            for (IPresenter presenter : activity.getPresenters()) {
                if (presenter instanceof LiveLifecycle) {
                    ((LiveLifecycle) presenter).onReset();
                }
            }
        }
    }

    public void onHomeKeyReturn() {
        if (activity != null) {
            for (IPresenter baseActivityPresenter : activity.getPresenters()) {
                if (baseActivityPresenter instanceof LiveLifecycle) {
                    ((LiveLifecycle) baseActivityPresenter).onEnter();
                }
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    /**
     * Null is ignored; otherwise one receiver is added per sign id, with the decode flag from
     * shouldHandle. Example: ids 10 and 20 give addReceiver(10, shouldHandle(10), dispatcher) and
     * addReceiver(20, shouldHandle(20), dispatcher).
     */
    public void dispatchMessages(AbstractLcsListener dispatcher) {
        if (dispatcher != null) {
            int[] ids = dispatcher.getSignIds();
            for (int id : ids) {
                registerMessageListener(id, dispatcher.shouldHandle(id), dispatcher);
            }
        }
    }

    /**
     * The decode flag passes straight through to the shared dispatcher.
     */
    public void registerMessageListener(int code, boolean decode, MessageListener listener) {
        MessageDispather.getInstance().addReceiver(code, decode, listener);
    }
}
