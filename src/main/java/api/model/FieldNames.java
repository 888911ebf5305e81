/*
 * Runtime-retained annotation carrying an array of names, which reflection can read while the
 * program runs.
 */
package api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldNames{
    String[] names();
}
