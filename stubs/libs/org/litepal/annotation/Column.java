/*
 * Stand-in for LitePal 2.x/3.x (org.litepal.annotation.Column): column options read by the small
 * ORM in org.litepal.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /** The column refuses a second row with the same value. */
    boolean unique() default false;

    /** The field is not a column. */
    boolean ignore() default false;

    boolean nullable() default true;

    String defaultValue() default "";
}
