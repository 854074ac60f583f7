package com.lanlatra.basic.reflect;

import java.lang.annotation.Annotation;

public final class AnnotationUtils {
    private AnnotationUtils() {
    }

    /**
     * 在注解数组中找到指定类型的注解，没有时为 null
     */
    public static <A extends Annotation> A findAnnotation(Annotation[] annotations, Class<A> type) {
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                if (annotation.annotationType() == type) {
                    return type.cast(annotation);
                }
            }
        }
        return null;
    }
}
