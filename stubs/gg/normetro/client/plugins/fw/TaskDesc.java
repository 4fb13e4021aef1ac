// Stand-in for the Squire framework: a task's name, its priority (highest runs first) and whether it blocks.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TaskDesc {
    String name();

    int priority() default 0;

    boolean blocking() default false;
}
