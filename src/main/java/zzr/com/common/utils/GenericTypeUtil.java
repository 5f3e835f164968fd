package zzr.com.common.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericTypeUtil {

    /**
     * A new instance, made by its no-arg constructor, of the index-th type argument of owner's
     * generic superclass; null when that is not possible.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(Object owner, int index) {
        try {
            // Only the direct superclass is read. If it is not parameterized, the index is out of
            // range, or the type has no accessible no-arg constructor, this throws and null is
            // returned.
            Type[] args = ((ParameterizedType) owner.getClass().getGenericSuperclass()).getActualTypeArguments();
            return ((Class<T>) args[index]).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
