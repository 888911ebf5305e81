/*
 * Annotation with no members. With no retention given, it is kept in class files but is not
 * visible at runtime.
 */
package coroutines;

public @interface MarkerAnnotation {
}
