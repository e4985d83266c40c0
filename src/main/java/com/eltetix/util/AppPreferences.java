/*
 * Keeps app settings in the default SharedPreferences behind one lazily created instance.
 * init(context) must run before any put method or getUserInfo. Until then the getters return their
 * defaults instead. A user object is stored as a Java-serialized, Base64-encoded string under
 * "userinfo": saveUserInfo writes it and getUserInfo reads it back. Every put commits at once.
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

/**
 * Sharepreferences 数据持久化工具类
 */
public class AppPreferences {
    private static AppPreferences instance = null;
    /**
     * Set only by init; the getters check it for null, but the put methods and getUserInfo use it
     * directly.
     */
    private SharedPreferences prefs = null;
    /**
     * One editor is reused for every write, and each write is committed before the method returns.
     */
    private SharedPreferences.Editor editor = null;

    private AppPreferences() {
        super();
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }


    /**
     * getUserInfo decodes and deserializes the stored string on every call, and this line calls it
     * twice.
     */
    public int getUserId() {
        return getUserInfo()==null?0:getUserInfo().id;
    }

    /**
     * Reverses saveUserInfo by decoding the string under "userinfo" and reading one object from
     * it. A ClassNotFoundException or IOException is printed and leaves users null.
     */
    public UserBeen getUserInfo() {
        //先取出byte数组
        byte[] base64Bytes = Base64Util.decode(prefs.getString("userinfo", ""));
        //然后转成输入流
        ByteArrayInputStream byteIn = new ByteArrayInputStream(base64Bytes);
        //再转成读取问Stream对象
        ObjectInputStream inIn;
        UserBeen users = null;
        try {
            inIn = new ObjectInputStream(byteIn);
            try {
                users = (UserBeen) inIn.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // On any failure an empty UserBeen is returned instead of null, so callers can read its
        // fields directly.
        return users==null?new UserBeen():users;
    }

    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously, so the value is persisted when this returns.
        editor.commit();
    }

    /**
     * Must run before any put method or getUserInfo.
     */
    public void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    /**
     * Gives -1 both before init and for a missing key, so neither case can be told apart from a
     * stored -1.
     */
    public long getLong(String key) {
        if (prefs == null)
            return -1;
        return prefs.getLong(key, -1);

    }



    public void putString(String key, String value) {
        // A null value is ignored and any earlier value under the key stays.
        if (value == null) return;
        editor.putString(key, value);
        editor.commit();
    }

    public void putLong(String key, Long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public String getString(String key) {
        if (prefs == null)
            return "";

        return prefs.getString(key, "");
    }

    //存对象  可采用Base64编码吧Object序列化为String对象进行存储
    //sharedPreferences不能直接存储对象,实体User类需要实现Serializable接口

    public void saveUserInfo(UserBeen mUser) {
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 创建对象输出流，并封装字节流
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(mUser);
            // 将字节流编码成base64的字符窜
            String oAuth_Base64 = new String(Base64Util.encode(baos
                                                                  .toByteArray()));
            // Uses the same key that getUserInfo reads, replacing any earlier user.
            editor.putString("userinfo", oAuth_Base64);
            editor.commit();
            LogUtils.log("存储成功");
        } catch (IOException e) {
            // On an IOException the failure is only logged and the previously stored user stays.
            LogUtils.log("存储失败:" + e.getMessage());
        }
    }

    public int getInt(String key) {
        if (prefs == null)
            return 0;
        // 0 is returned for a missing key, the same as before init.
        return prefs.getInt(key, 0);
    }

    public Boolean getBoolean(String key, Boolean defaultBoolean) {
        if (prefs == null)
            return defaultBoolean;
        // The caller's default covers both a missing key and an uninitialized instance.
        return prefs.getBoolean(key, defaultBoolean);
    }
}
