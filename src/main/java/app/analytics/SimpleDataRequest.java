/*
 * Adds nothing to DataRequestBase; its constructor only passes its arguments up.
 */
package app.analytics;

public final class SimpleDataRequest extends DataRequestBase{
	public SimpleDataRequest(int x, int y, DataDictionary dictionary, AppLogger t) {
		super(x, y, dictionary, t);
	}
}
