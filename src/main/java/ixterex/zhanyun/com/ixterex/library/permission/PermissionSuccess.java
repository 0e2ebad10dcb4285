/*
 * Tags a method that PermissionUtil finds by reflection and invokes with no arguments when
 * permissions are granted, if the annotation's value equals the request code.
 */
package ixterex.zhanyun.com.ixterex.library.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//这个注解作用于方法之上，当权限都通过时调用
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionSuccess {
    int value() default 1314520;
}
