// Replacement for xUtils 2's com.lidroid.xutils.view.annotation.ViewInject: the id of the view to put in a field.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();

    /** When set, the view is looked up inside the view with this id. */
    int parentId() default 0;
}
