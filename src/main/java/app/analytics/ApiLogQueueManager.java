/*
 * Buffers API events from callers in a bounded queue and sends them, on this worker thread, as CAT
 * ping POST requests. Callers hand events to enqueue. run takes them off only while dequeueEnabled
 * is set and passes each type and parameter to sendCatPing. sendCatPing writes these into the
 * shared data dictionary, builds a body from the configured CAT URL and submits it asynchronously.
 * A stop entry ends the loop, and the thread then clears references held in the shared context.
 */
package app.analytics;

import sdk.SdkContext;
import java.util.concurrent.ArrayBlockingQueue;

public final class ApiLogQueueManager extends Thread {
  public final SdkContext context;

  /**
   * Volatile because enqueue runs on caller threads while run reads and clears these flags on the
   * worker thread.
   */
  public volatile boolean running = true;

  /**
   * Until set, run takes nothing, so entries pile up until enqueue clears them at capacity.
   */
  public volatile boolean dequeueEnabled = false;

  public final ArrayBlockingQueue queue;

  public ApiLogQueueManager(final SdkContext sdkContext) {
    super();
    this.queue = new ArrayBlockingQueue(60);
    this.context = sdkContext;
  }

  public final void sendCatPing(final String eventType, final String param1) {
    final SdkContext context = this.context;
    // With no logger or dictionary, an empty event type or a null parameter, nothing is written or
    // sent.
    if (((AppLogger) context.appLogger) == null
        || ((DataDictionary) context.dataDictionary) == null
        || eventType.isEmpty()
        || param1 == null) {
      return;
    }

    final AdIdentity adIdentity = ((AppLogger) context.appLogger).adIdentity;
    // Stays empty when the logger has no ad identity, so the ping still carries a blank instance
    // id.
    String instanceId = "";
    if (adIdentity != null) {
      adIdentity.load();
      instanceId = String.valueOf(adIdentity.instanceId);
    }
    final String sendTime = String.valueOf(AdIdentity.currentTime());

    ((DataDictionary) context.dataDictionary).put("nol_eventtype", eventType);
    ((DataDictionary) context.dataDictionary).put("nol_param1", param1);
    ((DataDictionary) context.dataDictionary).put("nol_param2", "");
    ((DataDictionary) context.dataDictionary).put("nol_instid", instanceId);
    ((DataDictionary) context.dataDictionary).put("nol_deviceId", "");
    ((DataDictionary) context.dataDictionary).put("nol_sendTime", sendTime);

    // The fields above stay in the shared dictionary even when no CAT URL is configured and
    // nothing is sent.
    final String catUrl = ((DataDictionary) context.dataDictionary).get("nol_catURL");
    if (catUrl == null || catUrl.isEmpty()) {
      return;
    }

    final String body = ((DataDictionary) context.dataDictionary).buildUrl(catUrl);
    if (body.isEmpty()) {
      return;
    }

    final PingRequest ping = new PingRequest(context);
    final boolean postSuccess;
    if (((ConnectionConfig) context.connectionConfig) == null || body.isEmpty()) {
      postSuccess = false;
    } else {
      final AsyncHttpRequest asyncHttpRequest =
          new AsyncHttpRequest(
              "CatPingRequest",
              ping,
              2000,
              2000,
              false,
              (AppLogger) context.appLogger,
              (ConnectionConfig) context.connectionConfig);
      asyncHttpRequest.method = "POST";
      postSuccess = asyncHttpRequest.submit(5, body);
    }

    // Success only means the request was placed on the async queue, not that the server received
    // it.
    if (postSuccess) {
      ((AppLogger) context.appLogger)
          .log('D', "CAT ping request successfully placed on async queue");
    } else {
      ((AppLogger) context.appLogger)
          .log('D', "Failed placing CAT ping request on async queue ! ");
    }
  }

  public final boolean enqueue(final ApiInfo apiInfo) {
    final SdkContext context = this.context;
    if (running && queue != null) {
      try {
        // A full queue is dropped rather than blocking the caller.
        if (queue.size() >= 60) {
          // For example, with 60 entries waiting, all 60 are discarded and the new entry becomes
          // the only one.
          queue.clear();
        }
        queue.put(apiInfo);
        return true;
      } catch (InterruptedException e) {
        ((AppLogger) context.appLogger)
            .log(
                'D',
                "InterruptedException occurred while queuing the api info : %s (%s) ",
                apiInfo.eventType,
                apiInfo.param1);
        return false;
      } catch (Exception e) {
        ((AppLogger) context.appLogger)
            .log(
                'D',
                "Exception occurred while queuing the api info : %s (%s) ",
                apiInfo.eventType,
                apiInfo.param1);
        return false;
      }
    }
    // Also false once running is cleared, so events sent after a stop entry are ignored.
    return false;
  }

  @Override
  public final void run() {
    final SdkContext context = this.context;
    AppLogger appLogger = ((AppLogger) context.appLogger);
    if (appLogger != null) {
      appLogger.log('D', "Started AppCatApiLoggerQueueManager thread");
    }

    while (running) {
      try {
        if (dequeueEnabled) {
          // take blocks while the queue is empty, so a stop entry is what releases the thread.
          final ApiInfo apiInfo = ((ApiInfo) queue.take());
          // A stop entry ends the worker loop.
          if (apiInfo.stop) {
            running = false;
            dequeueEnabled = false;
          } else {
            final String eventType = apiInfo.eventType;
            final String param1 = apiInfo.param1;
            if (!eventType.isEmpty() && param1 != null) {
              sendCatPing(eventType, param1);
            }
          }
        }
      } catch (InterruptedException e) {
        // Errors are logged and the loop carries on, so only a stop entry ends it.
        appLogger = ((AppLogger) context.appLogger);
        if (appLogger != null) {
          appLogger.log(
              'D',
              "InterruptedException occurred while de-queuing the api info : %s ",
              e.getMessage());
        }
      } catch (Exception e) {
        appLogger = ((AppLogger) context.appLogger);
        if (appLogger != null) {
          appLogger.log(
              'D', "Exception occurred while de-queuing the api info : %s ", e.getMessage());
        }
      }
    }
    appLogger = ((AppLogger) context.appLogger);
    if (appLogger != null) {
      appLogger.log('D', "Finished AppCatApiLoggerQueueManager thread");
      // Cleared only when a logger was present; afterwards sendCatPing returns early on the null
      // logger.
      context.appLogger = null;
      context.dataDictionary = null;
      context.connectionConfig = null;
    }
  }
}
