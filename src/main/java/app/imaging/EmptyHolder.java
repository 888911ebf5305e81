/*
 * Declares a final class with no fields, constructors or methods.
 */
package app.imaging;

public final class EmptyHolder {}
