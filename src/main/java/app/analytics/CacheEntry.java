/*
 * Pairs a response data map with its handler; both references are fixed at construction.
 */
package app.analytics;

import java.util.HashMap;

public final class CacheEntry {
	public final HashMap data;
	public final DataResponseHandler handler;
	
	public CacheEntry(HashMap d, DataResponseHandler h) {
		data = d;
		handler = h;
	}
}
