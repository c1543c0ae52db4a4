/*
 * Copies values between two objects by reflection, pairing a source getter with a target setter of
 * the same name. copyPropertiesExclude and copyPropertiesInclude match methods declared on each
 * runtime class by name through findMethodByName. Both skip null values and empty collections,
 * differing only in how names are filtered. copy instead walks declared fields and calls public
 * get and set methods built from each field name. copyProperties is copyPropertiesExclude with no
 * exclusions.
 */
package com.pelralia.threefivetwoaircleaner.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BeanPropertiesUtil {
    /**
     * 1、传入参数对象是不定的，这样可以复用。
     * 2、排除id字段 3、在对象中值为null或集合为空的情况下不做拷贝
     *
     * @param data
     * @param entity
     */
    public static void copyProperties(Object data, Object entity) throws Exception {
        copyPropertiesExclude(data, entity, null);
    }

    /**
     * 使用java反射机制进行属性拷贝。大体步骤是 1、取出源对象和目标对象的所有get方法和set方法 2、取出源对象的get方法的field赋值给目标对象的set方法
     *
     * @param data
     * @param entity
     * @param excludeWords:要排除的拷贝字段
     */
    public static void copyPropertiesExclude(Object data, Object entity, String[] excludeWords) throws Exception {
        // A null or empty array leaves excludes null, so no field is excluded.
        List<String> excludes = null;
        if (excludeWords != null && excludeWords.length > 0) {
            excludes = Arrays.asList(excludeWords);
        }

        // 取出所有方法
        Method[] dataMethods = data.getClass().getDeclaredMethods();
        Method[] entityMethods = entity.getClass().getDeclaredMethods();

        for (int i = 0; i < dataMethods.length; i++) {

            String dataMethodName = dataMethods[i].getName();
            String entityMethodName = "";

            // The test uses contains, so any method name containing "get" qualifies, and a name
            // containing "getId", such as getIdCard, is skipped; the field part is whatever
            // follows the first three characters.
            if (dataMethodName.contains("get")) {
                if (!dataMethodName.contains("getId")) {
                    if (excludes != null) {
                        String fieldName = dataMethodName.substring(3);
                        // The whole remainder is lowercased, so getUserName is excluded by
                        // "username", not by "userName".
                        if (excludes.contains(fieldName.toLowerCase())) {
                            continue;
                        }
                    }

                    // 查找对应的set方法
                    entityMethodName = "set" + dataMethodName.substring(3);
                    // The lookup is by name only, so with overloads the first declared match is
                    // used, and it must accept the getter's value or invoke throws.
                    Method entityMethod = findMethodByName(entityMethods,
                            entityMethodName);

                    if (entityMethod != null) {
                        // 通过反射获取data的get方法的值
                        Object dataFieldValue = dataMethods[i].invoke(data,
                                new Object[]{});

                        // Null values and empty collections are not copied, which leaves the
                        // target's current value in place.
                        if (dataFieldValue != null) {
                            if (dataFieldValue instanceof Collection) {
                                if (((Collection<?>) dataFieldValue).size() > 0) {
                                    entityMethod.invoke(entity, new Object[]{dataFieldValue});
                                }
                            } else {
                                entityMethod.invoke(entity, new Object[]{dataFieldValue});
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * 使用java反射机制进行属性拷贝。大体步骤是 1、取出源对象和目标对象的所有get方法和set方法 2、取出源对象的get方法的field赋值给目标对象的set方法
     *
     * @param data
     * @param entity
     * @param includeWords:要包含的拷贝字段
     */
    public static void copyPropertiesInclude(Object data, Object entity,
                                             String[] includeWords) throws Exception {
        // With no include list nothing is copied.
        if (includeWords == null || includeWords.length <= 0) {
            return;
        }
        List<String> includes = Arrays.asList(includeWords);

        // 取出所有方法
        Method[] dataMethods = data.getClass().getDeclaredMethods();
        Method[] entityMethods = entity.getClass().getDeclaredMethods();

        for (int i = 0; i < dataMethods.length; i++) {

            String dataMethodName = dataMethods[i].getName();
            String entityMethodName = "";

            if (dataMethodName.contains("get")) {

                String fieldName = dataMethodName.substring(3);
                // Only the first letter is lowercased, e.g. getUserName becomes userName, and that
                // form must appear exactly in includeWords.
                fieldName = fieldName.substring(0, 1).toLowerCase()
                        + fieldName.substring(1);
                if (!includes.contains(fieldName)) {
                    continue;
                }

                // 查找对应的set方法
                entityMethodName = "set" + dataMethodName.substring(3);
                Method entityMethod = findMethodByName(entityMethods,
                        entityMethodName);
                if (entityMethod != null) {
                    // 通过反射获取data的get方法的值
                    Object dataFieldValue = dataMethods[i].invoke(data,
                            new Object[]{});
                    if (dataFieldValue != null) {
                        if (dataFieldValue instanceof Collection) {
                            if (((Collection<?>) dataFieldValue).size() > 0) {
                                entityMethod.invoke(entity,
                                        new Object[]{dataFieldValue});
                            }
                        } else {
                            entityMethod.invoke(entity,
                                    new Object[]{dataFieldValue});
                        }

                    }
                }

            }
        }
    }

    /**
     * Every declared source field, private ones included, needs a public getter reachable by
     * getMethod, or NoSuchMethodException ends the copy partway through; null values are copied
     * too.
     */
    public static void copy(Object data, Object entity) throws NoSuchMethodException,
            SecurityException, IllegalAccessException, IllegalArgumentException,
            InvocationTargetException, InvocationTargetException {
        Class<?> c1 = data.getClass();
        Class<?> c2 = entity.getClass();// 获得对象的类型

        Field[] f1 = c1.getDeclaredFields();// 取得所有属性
        Field[] f2 = c2.getDeclaredFields();

        for (Field field : f1) {
            String name = field.getName();// 获得属性的名字

            name = name.substring(0, 1).toUpperCase() + name.substring(1);// 将属性的首字符大写，方便构造get，set方法
            Method m1 = c1.getMethod("get" + name);
            Object p = m1.invoke(data);

            for (Field field1 : f2) {
                if (field1.getName().equals(field.getName())) {
                    // The setter must take exactly the source field's type, and it runs only when
                    // the target declares a field with the same name.
                    Method m2 = c2.getMethod("set" + name, field.getType());
                    m2.invoke(entity, p);
                }
            }
        }
    }

    /**
     * 根据方法名称查找对应的方法
     *
     * @param methods
     * @param targetMethodName
     * @return
     */
    public static Method findMethodByName(Method[] methods, String targetMethodName) {
        // Scans linearly and returns the first exact name match, or null when none matches.
        for (int j = 0; j < methods.length; j++) {
            if (methods[j].getName().equals(targetMethodName)) {
                return methods[j];
            }
        }
        return null;
    }
}
