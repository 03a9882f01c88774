/*
 * Writes a list of name-and-number entries into the device contacts, and deletes entries whose
 * display name begins with a fixed prefix. saveContacts and deleteContact each take
 * getContactsCount before and after the work and return the difference, so the result includes
 * every change made to the provider in between, not only this code's rows. Before a saved entry is
 * written, its number is checked through the phone filter, and it is inserted only when no match
 * exists. Each insert writes a raw contact plus a name row and a phone row.
 */
package com.alterix.module_my.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tellebex.common_module.utils.Rom;

import java.util.List;

import tellebex.common.util_lib.java.CollectionUtils;

public class SaveContactsUtils {

    /**
     * Returns 0 for a null or empty list without touching the provider. Otherwise the result is
     * the estimated count after inserting minus the count before; for example, 40 data rows before
     * and 44 after gives 22 - 20 = 2.
     */
    public static int saveContacts(Context context, List<Contacts> list) {
        if(CollectionUtils.isEmpty(list)) {
            return 0;
        }
        int count = getContactsCount(context);
        for(Contacts contacts : list) {
            insertOneContacts(context, contacts);
        }
        return getContactsCount(context) - count;
    }

    /**
     * Estimates the contact count as the number of rows in the Data table divided by two, matching
     * the name row and phone row that insertPhone writes per contact. Integer division applies, so
     * 7 rows yields 3, and a null cursor counts as 0.
     */
    private static int getContactsCount(Context context) {
        //获取联系人数
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, null, null, null);
        if(cursor == null){
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count / 2;
    }

    /**
     * Looks the number up through the phone filter URI. The entry is inserted only when that query
     * returns null or no rows, so a number already present in contacts is skipped.
     */
    private static void insertOneContacts(Context context, Contacts contacts) {
        Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + contacts.number);

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if(cursor == null || cursor.getCount() == 0) {
            insertPhone(context, contacts);
        }

        if(cursor != null) {
            cursor.close();
        }
    }

    /**
     * Entries with an empty number are skipped. An empty name is replaced by the number on the
     * passed object itself, so the caller sees that change.
     */
    private static void insertPhone(Context context, Contacts contacts){
        //1.检查是否有手机号码
        if(TextUtils.isEmpty(contacts.number)) {return;}
        if(TextUtils.isEmpty(contacts.displayName)) {
            contacts.displayName = contacts.number;
        }
        //3.插入空值获取联系人id
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The empty RawContacts insert creates the contact, and the last path segment of its URI
        // gives the id. Both data rows below must carry that id, so this step has to come first.
        Uri uri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
        long id = ContentUris.parseId(uri);
        //4.插入姓名
        values.clear();
        // values is reused, so it is cleared before each row to keep the previous row's columns
        // out.
        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contacts.displayName);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        //5.插入手机号码
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, contacts.number);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /**
     * 删除联系人
     * @return 联系人数变化
     */
    public static int deleteContact(Context context) {
        // Picks the deletion path by the ROM check. The result is the estimated count before minus
        // the count after, so a positive number means contacts were removed.
        int count = getContactsCount(context);
        if(Rom.isMiui()) {
            deleteXiaoMiContact(context);
        } else {
            deleteNormalContact(context);
        }
        return count - getContactsCount(context);
    }

    private static void deleteNormalContact(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null);

        if(cursor != null) {
            if(cursor.getCount() > 0) {
                if(cursor.moveToFirst()) {
                    do {
                        int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // Rows not starting with the prefix hit continue, which in a do-while
                        // jumps to the moveToNext condition, so the scan still advances.
                        if(!(displayName != null && displayName.startsWith("A有蜜好友"))) {
                            continue;
                        }
                        // Deletes the whole raw contact by the _ID read from this row.
                        contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI, ContactsContract.Contacts._ID + "=?", new String[]{"" + contactId});
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
        }
    }

    private static void deleteXiaoMiContact(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // Same scan as deleteNormalContact but over the Data table, so each matching data row is
        // deleted by its own _ID rather than by raw contact.
        Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, null, null, null);

        if(cursor != null) {
            if(cursor.getCount() > 0) {
                if(cursor.moveToFirst()) {
                    do {
                        int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        if(!(displayName != null && displayName.startsWith("A有蜜好友"))) {
                            continue;
                        }
                        contentResolver.delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Contacts._ID + "=?", new String[]{"" + contactId});
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
        }
    }

    /**
     * Plain input holder: insertPhone requires number, while displayName may be empty.
     */
    public static class Contacts {
        public String displayName;

        public String number;
    }
}
