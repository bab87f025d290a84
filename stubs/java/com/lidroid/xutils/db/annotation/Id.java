// Replacement for xUtils 2's com.lidroid.xutils.db.annotation.Id: marks the key column of a DbUtils entity
// (only a marker here; no DbUtils is used).
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
    String column() default "";
}
