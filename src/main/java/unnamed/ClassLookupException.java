/*
 * Thrown by LazyComponentFactory when a page class name is unknown or its class cannot be made.
 */
package unnamed;

public class ClassLookupException extends Exception {
}
