/*
 * Sorts a list in place by the value each element returns from a named public no-argument method,
 * or from a matching public field when no such method exists. The comparator looks both values up
 * by reflection on every comparison, then orders nulls after non-nulls, compares numerically when
 * both values read as numbers, and falls back to toString order otherwise. Lookup failures are
 * thrown as IllegalArgumentException out of the sort.
 */
package com.brameria.hhylyh.widget;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按元素某个无参方法的返回值排序
 *
 * @param <T> 元素类型
 */
public class SortUtil<T> {

    /**
     * 用 methodName 的返回值（没有该方法时用对应的公开字段）排序：数字按大小，其余按字符串；
     * null 排在最后。reverse 为 true 时倒序
     */
    public void sortByMethod(List<T> list, final String methodName, final boolean reverse) {
        // A null list or one with fewer than two elements returns without sorting or reflecting.
        if (list == null || list.size() < 2) {
            return;
        }
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                int result = compareValues(invoke(a, methodName), invoke(b, methodName));
                // Negating also flips the null rule, so with reverse set, null values come first.
                return reverse ? -result : result;
            }
        });
    }

    private static Object invoke(Object obj, String methodName) {
        if (obj == null) {
            return null;
        }
        try {
            // getMethod finds only public methods, inherited ones included.
            Method method = obj.getClass().getMethod(methodName);
            return method.invoke(obj);
        } catch (NoSuchMethodException e) {
            // 没有该 getter 时读同名的公开字段（"getSort" → sort）
            String field = methodName.startsWith("get") && methodName.length() > 3
                    ? Character.toLowerCase(methodName.charAt(3)) + methodName.substring(4) : methodName;
            try {
                return obj.getClass().getField(field).get(obj);
            } catch (Exception e2) {
                throw new IllegalArgumentException("no method " + methodName + " on " + obj.getClass(), e2);
            }
        } catch (Exception e) {
            // Any other reflection failure ends here, such as an exception thrown by the method
            // itself.
            throw new IllegalArgumentException("cannot call " + methodName + " on " + obj.getClass(), e);
        }
    }

    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            // For example, (null, 5) gives 1 and (5, null) gives -1, so nulls sort last; two nulls
            // are equal.
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        Double da = toNumber(a);
        Double db = toNumber(b);
        // Numeric order is used only if both sides parse: "9" sorts before "10", while "10"
        // against "abc" falls back to string order.
        if (da != null && db != null) {
            return Double.compare(da, db);
        }
        return a.toString().compareTo(b.toString());
    }

    private static Double toNumber(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return Double.valueOf(o.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
