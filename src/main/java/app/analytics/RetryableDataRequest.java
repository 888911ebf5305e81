/*
 * Fetches key-value data over HTTP and retries failed attempts. A status from 0 to 299 with a
 * non-empty body is parsed as a JSON object. Its values are stored as strings, cached under the
 * key together with the handler, and passed to every non-null listener. On the first attempt, both
 * success and failure wake threads waiting on the shared lock, and a failure first caches the
 * dispatcher's default data. After a failure the thread sleeps, then sends a new instance carrying
 * this one's retry state, until the dispatcher stops or five retries are used.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class RetryableDataRequest extends NetworkRequest
{

	/**
	 * Counts retries after the first attempt, so one request makes at most six sends.
	 */
	private static final int MAX_RETRIES = 5;
	/**
	 * Milliseconds the failing thread sleeps before each retry, so five retries add at least 150
	 * seconds.
	 */
	private static final int RETRY_DELAY = 30000;
	public final EventDispatcher requestManager;
	public HashMap responseData = null;
	public DataResponseHandler handler = null;
	/**
	 * Monitor shared with whoever waits for the first result; only attempts with retryCount 0
	 * notify it.
	 */
	public Object lock = null;
	public String url = "";
	public String key = "";
	public int retryCount = 0;
	public long requestTime = -1;
	public String requestId = "";

	/**
	 * Builds the next retry from a previous request by copying its count, URL, key, lock, time and
	 * id. If the handler is null, it returns and leaves all of these at their defaults.
	 */
	public RetryableDataRequest(EventDispatcher manager, String tag, DataResponseHandler dataRequestHandler,  RetryableDataRequest req)
{
		super(tag, manager.logger);
		this.requestManager = manager;
		
		this.responseData = new HashMap();
		AppLogger t = manager.logger;
		if (dataRequestHandler != null)
		{
			handler = dataRequestHandler;
		}
		else
		{
			t.log('E', "(%s) There should be data request handler interface", tag);
			return;
		}
		if(req!=null){
			retryCount = req.retryCount;
			url = req.url;
			key = req.key;
			lock = req.lock;
			requestTime = req.requestTime;
			requestId = req.requestId;
		}else{
			t.log('E', "(%s) There should be data request handler object", tag);
		}
	}

	/**
	 * Sets up a first attempt. Key, URL, lock and time are stored only when both key and URL are
	 * non-empty; otherwise they keep their defaults and an error is logged.
	 */
	public RetryableDataRequest(EventDispatcher manager, String tag, DataResponseHandler dataRequestHandler, Object lock, String key, String url, long requestTime)
	{
		super(tag, manager.logger);
		this.requestManager = manager;
		
		this.responseData = new HashMap();

		AppLogger t = manager.logger;
		if (dataRequestHandler != null)
		{
			handler = dataRequestHandler;
			if(handler instanceof KeyedRequest){
				requestId = ((KeyedRequest)handler).requestId;
			}
		}
		else
		{
			t.log('E', "(%s) There should be a data request handler interface", tag);
			return;
		}

		if (key != null && !key.isEmpty())
		{
			// Runs once; the break on an empty URL skips the assignments below.
			while(true){
				if(url.isEmpty())
				{
					t.log('E', "(%s) There should be a valid URL string for retry", tag);
					break;
				}

				this.key = key;
				this.url = url;
				this.lock = lock;
				this.requestTime = requestTime;
				break;
			}
		}
		else
		{
			t.log('E', "(%s) There should be a valid key string for retry", tag);
		}
	}

	@Override
	public final void onRequestFailed(Http.HttpResponse result, Exception e)
	{
		try
		{
			// On the first failure, waiters are released with default data rather than staying
			// blocked through the retries.
			if(retryCount == 0){
				if(responseData != null && handler != null){
					responseData.clear();
					responseData.putAll(requestManager.defaultData);
		
					// CacheEntry keeps a reference to this map, not a copy.
					CacheEntry cacheEntry = new CacheEntry(responseData, handler);
					this.requestManager.cache.put(this.key, cacheEntry);
					synchronized (lock) {
						lock.notifyAll();
					}
				}
			}
			// Example: a failure seen with retryCount 5 returns here, so counts 1 to 5 are the
			// only retries.
			if(requestManager.stopped || retryCount >= MAX_RETRIES) return;
			// Blocks the calling thread; an interrupt lands in the generic catch below and ends
			// retrying.
			Thread.sleep(RETRY_DELAY);
			retryCount++;
			if(requestManager.httpRequestManager != null)
			{
				// The new instance copies url before the sendTime suffix is appended, so each
				// retry starts from the base URL and suffixes never pile up. It also copies the
				// already incremented count.
				AsyncHttpRequest newReq = new AsyncHttpRequest(requestManager.tag, new RetryableDataRequest(requestManager, requestManager.tag, handler, this), 30000, 30000, false, requestManager.logger,requestManager.httpRequestManager);
				requestManager.currentRequest = newReq;
				requestManager.currentRequest.postData = null;
				requestManager.currentRequest.method = "GET";

				//Now set up the Retry URL and retry now.
				url+="&sendTime="+Long.toString(AdIdentity.currentTime()) + AdIdentity.urlSuffix();

				requestManager.logger.log('I', "(%s) Retry(%s). Data request (%s)", requestManager.tag, retryCount, this.url);

				// Sends this instance's URL, which now carries the send-time suffix.
				requestManager.currentRequest.send(requestManager.context, this.url);
			}
			else
			{
				this.requestManager.logger.logWithCode(9, 'E', "(%s) Could not retry. No request manager object", requestManager.tag);
			}
		}
		catch(UnsupportedOperationException ex)
		{
			requestManager.logger.logException(ex, 9, "(%s) UnsupportedOperationException while responding request. Failed setting result. %s", requestManager.tag, ex.getMessage());
		}
		catch(IllegalArgumentException ex)
		{
			requestManager.logger.logException(ex, 9, "(%s) IllegalArgumentException while responding request. Failed setting result. %s", requestManager.tag, ex.getMessage());
		}
		catch(Exception ex)
		{
			requestManager.logger.logException(ex, 9, "(%s) Error responding request. Failed setting result. %s", requestManager.tag, ex.getMessage());
		}
	}

	@Override
	public final void onResponse(String requestId, long requestStartTime, Http.HttpResponse response) {
		try
		{
			// With no response the code stays -1, which the check below treats as a failure.
			int respCode = -1;
			String respText = null;
			if(response!=null)
			{
				respCode = response.statusCode;
				respText = (String)response.body;
			}
			// Example: a 302 or 500 fails here, while a 204 with an empty body passes here but
			// fails the empty-body check below.
			if(respCode < 0 || respCode >= 300){
				onRequestFailed(response, null);
				return;
			}
			if (respText == null || respText.isEmpty()){
				onRequestFailed(null, null);
				return;
			}

			// Parse errors and exceptions from listeners or the handler reach the catch below and
			// count as failures, which can start a retry.
			JSONObject jo = new JSONObject(respText);
			if(responseData!= null && handler != null)
			{
				responseData.clear();
				for(Iterator<String> iterator = jo.keys(); iterator.hasNext();) {
					String k = iterator.next();
					String data = jo.getString(k);
					responseData.put(k, data);
				}
				CacheEntry cacheEntry = new CacheEntry(responseData, handler);
				requestManager.cache.put(this.key, cacheEntry);

				// Inform every registered listener about the parsed response
				for (DataRequestListener listener : (ArrayList<DataRequestListener>) requestManager.listeners) {
					if (listener != null) {
						listener.onDataResponse(AdIdentity.currentTime(), key, this.requestId, requestTime, responseData);
					}
				}
				// The first attempt wakes lock waiters instead of calling the handler; later
				// attempts call the handler directly.
				if(retryCount == 0){
					synchronized (lock) {
						lock.notifyAll();
					}
				}else{
					handler.onDataReceived(responseData);
				}
			}

			requestManager.logger.log('I' ,"(%s) : Data request response received and parsed (%s)", requestManager.tag, respText);
		}
		catch(Exception e)
		{
			onRequestFailed(null, e);
		}
	}
}
