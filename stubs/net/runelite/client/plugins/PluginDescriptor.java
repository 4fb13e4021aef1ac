// Stand-in for the client's plug-in API: describes a plug-in.
package net.runelite.client.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PluginDescriptor {
    String name();

    String description() default "";

    boolean enabledByDefault() default true;

    String[] tags() default {};
}
