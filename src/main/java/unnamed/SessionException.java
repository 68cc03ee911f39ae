/*
 * Thrown when an applet cannot connect to the session manager.
 */
package unnamed;

public class SessionException extends Exception {
}
