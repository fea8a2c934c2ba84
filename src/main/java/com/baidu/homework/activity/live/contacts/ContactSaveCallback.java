/*
 * Result callback for ContactsRepository.insertContact, reporting success or failure.
 */
package com.baidu.homework.activity.live.contacts;

/**
 * 联系人保存结果回调
 */
public interface ContactSaveCallback {
    void onSuccess(Object reason);

    void onFailure(boolean wasLocked);
}
