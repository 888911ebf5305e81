package app.analytics;

import java.util.Map;

/**
 * Callback interface to get the data response.
 * 
 */
public interface DataResponseHandler
{
	/**
	 * Called with the key-value data of a data request response.
	 * 
	 * @param data
	 *            The key-value data of the response.
	 */
	void onDataReceived(Map data);
}
