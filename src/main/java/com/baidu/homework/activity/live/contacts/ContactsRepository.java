/*
 * Reads and writes the device address book through the Android contacts provider.
 * queryContactIdsByName returns the ids of every contact whose display name equals a given name.
 * queryPhoneNumbers lists the phone numbers stored for one contact id. insertContact adds one new
 * contact with a name, a photo and mobile numbers in a single batch, then reports the new raw
 * contact ids or a failure through ContactSaveCallback. All three methods use the ContentResolver
 * taken from the activity at construction.
 */
package com.baidu.homework.activity.live.contacts;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据Name找到id
 * 根据id获取对应的手机号
 * 插入新的联系人
 */
public class ContactsRepository {
    WeakReference<Activity> activityRef;

    /**
     * Taken once from the activity in the constructor and used by every query and insert.
     */
    ContentResolver resolver;

    public ContactsRepository(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
        resolver = activity.getContentResolver();
    }

    /**
     * 根据Name找到手机通讯录中所有的id
     */
    public List<String> queryContactIdsByName(String name) {
        String id = null;
        List<String> ids = new ArrayList<String>();
        // All contacts are fetched with no selection and filtered here. Names must match exactly
        // and case-sensitively, and a null name matches nothing. A null cursor gives an empty
        // list.
        Cursor query = resolver.query(Contacts.CONTENT_URI, null, null, null, null);
        if(null != query) {
            while (query.moveToNext()) {
                id = query.getString(query.getColumnIndex(Contacts._ID));
                String displayName = query.getString(query.getColumnIndex(Contacts.DISPLAY_NAME));
                if (!TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(id) && displayName.equals(name)) {
                    ids.add(id);
                }
            }
            query.close();
        }
        return ids;
    }

    /**
     * 根据ID获取对用的手机号
     */
    public List<String> queryPhoneNumbers(String id) {
        List<String> phones = new ArrayList<String>();

        // The contact id is placed directly into the selection string. The ids come from
        // Contacts._ID values returned by queryContactIdsByName. Phone.DATA1 holds the number, and
        // empty numbers are skipped.
        Cursor queryCursor = resolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + id, null, null);
        if (null != queryCursor) {
            while (queryCursor.moveToNext()) {
                String phoneNumber = queryCursor.getString(queryCursor.getColumnIndex(Phone.DATA1));
                if (!TextUtils.isEmpty(phoneNumber)) {
                    phones.add(phoneNumber);
                }
            }
            queryCursor.close();
        }
        return phones;
    }

    /**
     * 插入新的联系人
     */
    public void insertContact(String name, List<String> phones, byte[] avatar, ContactSaveCallback contractSaveCallback) {
        // An empty phone list inserts nothing and calls neither callback method.
        if (phones.size() > 0) {
            try {
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                // 创建一个空的ContentProviderOperation集合
                int rawContactInsertIndex = operations.size();
                // Null account type and name give a raw contact that belongs to no account.
                operations.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, null)
                        .withValue(RawContacts.ACCOUNT_NAME, //帐户名
                                null).withYieldAllowed(true).build());
                // 添加后返回的是一个Uri；如：content：raw_contacts/10
                operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValueBackReference(Data.RAW_CONTACT_ID,
                                rawContactInsertIndex)
                        .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(StructuredName.DISPLAY_NAME, name).withYieldAllowed(true).build());
                // The photo row is added even when avatar is null.
                operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValueBackReference(Data.RAW_CONTACT_ID,
                                rawContactInsertIndex)
                        .withValue(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE)
                        .withValue(Photo.PHOTO, avatar).withYieldAllowed(true).build());
                // One row per number, each typed as mobile with an empty label.
                for (String number : phones) {
                    operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                            .withValueBackReference(Data.RAW_CONTACT_ID,
                                    rawContactInsertIndex)
                            .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                            .withValue(Phone.NUMBER, number)
                            .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                            .withValue(Phone.LABEL, "")
                            .withYieldAllowed(true).build());
                }

                // The batch yields one result per operation. For example, with two numbers there
                // are five operations: the raw contact, the name, the photo and two phone rows.
                // Only the first result's URI contains the RawContacts URI, so the id list holds
                // one id.
                ContentProviderResult[] ops = resolver.applyBatch(ContactsContract.AUTHORITY, operations);
                if (ops.length == 0) {
                    if (contractSaveCallback != null) {
                        contractSaveCallback.onFailure(true);
                    }
                } else {
                    List<Long> rawContactIdlist = new ArrayList<Long>(ops.length);
                    for (ContentProviderResult op : ops) {
                        if (op != null && op.uri != null && op.uri.toString().contains(RawContacts.CONTENT_URI.toString())) {
                            rawContactIdlist.add(ContentUris.parseId(op.uri));
                        }
                    }
                    if (contractSaveCallback != null) {
                        contractSaveCallback.onSuccess(rawContactIdlist);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from building or applying the batch is reported the same way as an
                // empty result, as onFailure(true).
                if (contractSaveCallback != null) {
                    contractSaveCallback.onFailure(true);
                }
            }
        }
    }
}
