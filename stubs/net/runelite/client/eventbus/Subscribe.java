// Stand-in for the client's event bus: marks a method that receives the event of its parameter's type.
package net.runelite.client.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
    float priority() default 0;
}
