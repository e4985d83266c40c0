/*
 * Wraps the default SharedPreferences in a lazily created singleton. init(context) must run before
 * save, remove, clear or getUserInfo, because those use mEditor or mSharedPreferences without a
 * null check; the plain getters instead return fixed defaults until init runs. Every save overload
 * writes through the one shared editor and commits at once. The user record is a Java-serialized
 * UserBeen encoded with FDBase64 under ConstantsUtil.USERINFO, and a boolean array is packed into
 * one int in which index i maps to bit i.
 */
package com.eltetix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.eltetix.entity.UserBeen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SharedPreferenceUtil {


    /** SharedPreferences */
    private SharedPreferences mSharedPreferences;

    /** Editor */
    private SharedPreferences.Editor mEditor;

    /** PineapplePreference*/
    private static SharedPreferenceUtil mPineapplePreference = null;

    /**
     * 构造方法
     *
     */
    private SharedPreferenceUtil() {
    }

    /**
     * get PineapplePreference
     *
     * @return PineapplePreference
     */
    public static SharedPreferenceUtil getInstance() {

        if (mPineapplePreference == null) {
            // The instance is created on the first call but stays unusable until init is called on
            // it.
            mPineapplePreference = new SharedPreferenceUtil();
        }
        return mPineapplePreference;
    }

    /**
     * init PineapplePreference
     *
     * @param context
     */
    public void init(Context context) {

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This single editor is kept and reused by every write method.
        mEditor = mSharedPreferences.edit();
    }

    /**
     * 清空
     */
    public void clear() {
        // Removes every key, the stored user record included.
        mEditor.clear().commit();
    }

    /**
     * save 重载
     *
     * @param key
     * @param value
     */
    public void save(String key, String value) {
        // A null string is ignored, so any older value under the key stays; use remove to delete
        // it.
        if (value == null) {
            return;
        }
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public void save(String key, Long value) {
        // Unboxing a null Long here throws NullPointerException.
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public void save(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public int getUid() {
        // getUserInfo always returns an object, so this yields the stored id, or the default id of
        // a fresh UserBeen; each call deserializes the record again.
        return getUserInfo() == null ? 0 :getUserInfo().id;
    }


    public void save(UserBeen userInfo) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(userInfo);
            // SharedPreferences holds strings, not byte arrays, so the serialized bytes are turned
            // into text first.
            String oAuth_Base64 = new String(FDBase64.encode(baos.toByteArray()));
            mEditor.putString(ConstantsUtil.USERINFO, oAuth_Base64);
            mEditor.commit();
            LogUtils.e("存储成功");
        } catch (IOException e) {
            // A failure is only logged; the caller is not told, and the older record stays in
            // place.
            LogUtils.e("存储失败:" + e.getMessage());
        }
    }
    public void clearUserInfo(){
        // Overwrites the record with a UserBeen whose id is 0 rather than removing the key, so
        // getUid then returns 0.
        save(initUserInfo());
    }

    public static UserBeen initUserInfo(){
        UserBeen info = new UserBeen();
        info.id = 0;
        return info;
    }

    public UserBeen getUserInfo() {
        UserBeen userInfo =null;
        String productBase64 = mSharedPreferences.getString(ConstantsUtil.USERINFO, "");
        byte[] base64 = FDBase64.decode(productBase64);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        // ClassNotFound and IO errors are printed, not rethrown, so the method falls back to a new
        // UserBeen and never returns null.
        try {
            ObjectInputStream bis = new ObjectInputStream(bais);
            try {
                userInfo = (UserBeen) bis.readObject();

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return userInfo ==null ? new UserBeen() : userInfo;
    }

    /**
     * save 重载
     *
     * @param key
     * @param value
     */
    public void save(String key, Boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public void save(String key, boolean[] checkValue) {
        // Packs the array into one int with getBAValue and stores it through the int overload;
        // getBA(key, length) reverses this.
        int checkStatus = getBAValue(checkValue);
        save(key, checkStatus);
    }

    /**
     * remove
     *
     * @param key
     */
    public void remove(String key) {

        // Commits only when the key exists, so removing an absent key does no write.
        if (mSharedPreferences.contains(key)) {
            mEditor.remove(key);
            mEditor.commit();
        }
    }

    /**
     * contains
     *
     * @param key
     */
    public boolean contains(String key) {
        if (mSharedPreferences == null) {
            return false;
        }
        return mSharedPreferences.contains(key);
    }

    /**
     * getS
     *
     * @param key
     * @return key.value
     */
    public String getS(String key) {
        if (mSharedPreferences == null) {
            return "";
        }
        return mSharedPreferences.getString(key, "");
    }

    /**
     * getI
     *
     * @param key
     * @return key.value
     */
    public int getI(String key) {
        if (mSharedPreferences != null) {
            return mSharedPreferences.getInt(key, 0);
        }
        return 0;
    }

    /**
     * getL
     *
     * @param key
     * @return key.value
     */
    public long getL(String key) {
        if (mSharedPreferences != null) {
            // A missing long reads as -1, not 0, unlike getI.
            return mSharedPreferences.getLong(key, -1);
        }
        return -1;
    }

    /**
     * getB
     *
     * @param key
     * @return key.boolen value
     */
    public Boolean getB(String key, Boolean defValue) {
        if (mSharedPreferences != null) {
            return mSharedPreferences.getBoolean(key, defValue);
        }
        return defValue;
    }

    public boolean[] getBA(String key, int length) {
        boolean checkValue[] = new boolean[length];
        // Returns null, not an all-false array, when the key is missing or holds -1; getI is read
        // again on every loop pass.
        if (contains(key) && getI(key) != -1) {
            for (int i = 0; i < checkValue.length; i++) {
                // (2 << i) / 2 equals 1 << i. For a stored 5 (binary 101) and length 3: i=0 gives
                // true, i=1 gives false, i=2 gives 4 >> 2 = 1, so true.
                int index = (2 << i) / 2;
                int result = getI(key) & index;
                result = result >> i;
                checkValue[i] = (result == 1 ? true : false);
            }
        } else {
            checkValue = null;
        }

        return checkValue;
    }

    public int getBAValue(boolean value[]) {
        int sum = 0;
        for (int i = 0; i < value.length; i++) {
            int index = (2 << i) / 2;
            // Bit i is set when value[i] is true: {true, false, true} sums to 1 + 4 = 5.
            sum += (value[i] ? 1 : 0) * index;
        }
        return sum;
    }
}
