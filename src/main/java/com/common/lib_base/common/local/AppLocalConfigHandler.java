/*
 * Backs an interface of getters and setters with one SharedPreferences file. create builds a
 * dynamic proxy that sends every call to invoke. invoke picks the action from the method name and
 * argument count, and reads or writes a key derived from that name. The method's parameter or
 * return type chooses the typed preference call; anything other than int, boolean, long or float
 * is stored as a string. Writes go through apply.
 */
package com.common.lib_base.common.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.lib_base.BuildConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 本地配置：把 @LocalConfig 接口的方法映射到 SharedPreferences
 * <p>
 * setXxx(value) 保存到键 xxx；getXxx(defValue) / getXxx() / isXxx() 读取键 xxx，
 * 没有保存时返回 defValue，或 0 / false；clear() 清空文件；remove(key) 删除一个键。
 * 键名为去掉 set/get/is 后首字母小写的属性名（如 token、userName），前两个字母都大写时保持原样（如 IDCardNum）。
 */
public class AppLocalConfigHandler implements InvocationHandler {
    private final SharedPreferences mPreferences;
    private final String mName;

    private AppLocalConfigHandler(Context context, String name) {
        mName = name;
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The file is the one the interface's @LocalConfig names; without the annotation it is
     * BuildConfig.SP_NAME.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(Context context, Class<T> configInterface) {
        LocalConfig localConfig = configInterface.getAnnotation(LocalConfig.class);
        // Interfaces sharing one annotation value share one file and therefore one key space.
        String name = localConfig != null ? localConfig.value() : BuildConfig.SP_NAME;
        return (T) Proxy.newProxyInstance(configInterface.getClassLoader(), new Class<?>[]{configInterface},
                new AppLocalConfigHandler(context, name));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        int count = args == null ? 0 : args.length;
        // Object methods called on the proxy are answered here instead of being treated as
        // properties: identity equality and hash, and a name for toString.
        if (method.getDeclaringClass() == Object.class) {
            switch (name) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "LocalConfig(" + mName + ")";
            }
        }
        if ("clear".equals(name) && count == 0) {
            mPreferences.edit().clear().apply();
            return null;
        }
        if ("remove".equals(name) && count == 1) {
            mPreferences.edit().remove((String) args[0]).apply();
            return null;
        }
        // A setter needs exactly one argument; setToken("x") stores "x" under the key token.
        if (name.startsWith("set") && count == 1) {
            put(key(name.substring(3)), method.getParameterTypes()[0], args[0]);
            return null;
        }
        // getToken() reads token with no default, and getToken("d") falls back to "d"; with more
        // than one argument no default is used.
        if (name.startsWith("get")) {
            return get(key(name.substring(3)), method.getReturnType(), count == 1 ? args[0] : null);
        }
        if (name.startsWith("is")) {
            return get(key(name.substring(2)), method.getReturnType(), count == 1 ? args[0] : null);
        }
        throw new UnsupportedOperationException("LocalConfig(" + mName + "): " + method);
    }

    private void put(String key, Class<?> type, Object value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Passing null to a setter deletes the key, so the next read returns the default.
        if (value == null) {
            editor.remove(key);
        } else if (type == int.class || type == Integer.class) {
            editor.putInt(key, (Integer) value);
        } else if (type == boolean.class || type == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        } else if (type == long.class || type == Long.class) {
            editor.putLong(key, (Long) value);
        } else if (type == float.class || type == Float.class) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, e.g. a String or an enum, are saved as their String.valueOf text, and
            // reading them back goes through getString.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    private Object get(String key, Class<?> type, Object defValue) {
        if (type == int.class || type == Integer.class) {
            return mPreferences.getInt(key, defValue != null ? (Integer) defValue : 0);
        } else if (type == boolean.class || type == Boolean.class) {
            return mPreferences.getBoolean(key, defValue != null && (Boolean) defValue);
        } else if (type == long.class || type == Long.class) {
            return mPreferences.getLong(key, defValue != null ? (Long) defValue : 0L);
        } else if (type == float.class || type == Float.class) {
            return mPreferences.getFloat(key, defValue != null ? (Float) defValue : 0f);
        }
        // Any other return type reads a string; without a default, a missing key gives null.
        return mPreferences.getString(key, (String) defValue);
    }

    /**
     * Property name: "Token" -> "token", "IDCardNum" stays "IDCardNum".
     */
    private static String key(String name) {
        // Two leading capitals keep the name as it is, e.g. "IDCardNum". Otherwise only the first
        // letter is lowered, so "UserName" becomes "userName". A bare set or get gives the empty
        // key.
        if (name.length() > 1 && Character.isUpperCase(name.charAt(0)) && Character.isUpperCase(name.charAt(1))) {
            return name;
        }
        return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
