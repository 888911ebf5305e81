/*
 * Abstract base that gives each session event a fixed name used for dispatch lookup.
 */
package app.session;

public abstract class SessionEvent {

  public final String name;

  public SessionEvent(String name) {
    this.name = name;
  }
}
