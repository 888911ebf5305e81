/*
 * Annotation kept at runtime for reflection, naming a serializer class; defaults to Serializer.
 */
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WithSerializer {

   Class with() default Serializer.class;
}
