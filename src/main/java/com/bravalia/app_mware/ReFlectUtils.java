package com.bravalia.app_mware;

import java.lang.reflect.Method;

/**
 * 反射调用工具类: calls a module's public method found with exactly the given parameter types.
 * Every exception, a missing class or method included, goes to the caller.
 */
public class ReFlectUtils {

    //调用类的静态方法
    public static Object processMethod(String className, String methodName, Class[] types, Object[] args) throws Exception {
        // getMethod finds only public methods, inherited ones included. The types must match
        // exactly: int.class does not match Integer.class.
        Method method = Class.forName(className).getMethod(methodName, types);
        // The target is null, so the method must be static or invoke throws.
        return method.invoke(null, args);
    }

    //调用对象(如getInstance的返回值)的方法
    public static Object processMethod(Object target, String methodName, Class[] types, Object[] args) throws Exception {
        Method method = target.getClass().getMethod(methodName, types);
        return method.invoke(target, args);
    }
}
