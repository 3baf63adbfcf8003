/*
 * Annotation that keeps a single string value at run time, so reflection can read it.
 */
package app.nav;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
    String value();
}
