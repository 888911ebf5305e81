/*
 * Fixed pairing of a Logger with a Preference, held in two public final fields.
 */
package app.annotation;

import app.logging.Logger;

import app.prefs.Preference;

public final class Pair2 {
	public final Logger first;
	public final Preference second;
	
	public Pair2(Logger first, Preference second) {
		this.first = first;
		this.second = second;
	}
}
