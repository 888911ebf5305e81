/*
 * A scheduled task whose shouldRun does one of two jobs, chosen by a mode fixed in the
 * constructor. In mode 0 it builds a RequestExecutor from logger, utilities and host and executes
 * it, unless an identical request is already registered. Any other mode turns the stored error
 * logs into '|'-joined batches and passes each batch to sendErrorPing, which writes an upload
 * record into host; the store's uploader runs afterwards. utilities and host are held as general
 * types and cast differently in each branch.
 */
package app.analytics;

import java.io.Closeable;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import upload.Uploader;

public final class ErrorPingTask extends ScheduledTask {
   /**
    * 0 selects request execution in shouldRun and any other value selects the error-ping path;
    * each constructor sets it once.
    */
   public final int mode;
   public Closeable utilities;
   public AppLogger logger;
   public Object host;

   /**
    * Mode 0 task named AppTaskConfig. The scheduler is also kept as host, which shouldRun casts
    * back to TaskScheduler.
    */
   public ErrorPingTask(AppLogger logger, ConnectionConfig utilities, TaskScheduler taskScheduler) {
      super(Objects.requireNonNull(taskScheduler), "AppTaskConfig", 21600000L, 21600000L);
      this.mode = 0;
      this.logger = logger;
      this.utilities = utilities;
      this.host = taskScheduler;
   }

   /**
    * Mode 1 constructor: it only passes the timing to the superclass and leaves logger, utilities
    * and host unset, although the error-ping branch reads all three.
    */
   public ErrorPingTask(TaskScheduler taskScheduler, String name, long delay, long interval) {
      super(taskScheduler, name, delay, interval);
      this.mode = 1;
   }

   /**
    * Same wiring as the first constructor, but with its own delay and interval values.
    */
   public ErrorPingTask(TaskScheduler taskScheduler, AppLogger logger, ConnectionConfig utilities, int variant) {
      super(Objects.requireNonNull(taskScheduler), "AppTaskConfig", 1L, 5000L);
      this.mode = 0;
      this.logger = logger;
      this.utilities = utilities;
      this.host = taskScheduler;
   }

   @Override
   public final boolean shouldRun() {
      switch(this.mode) {
      case 0: {
         try {
            RequestExecutor executor = new RequestExecutor(
               this.logger, (ConnectionConfig)this.utilities, (TaskScheduler)this.host
            );
            // The duplicate check runs only while the current feature set is enabled and the
            // executor has deduplicate set; otherwise the request always executes.
            if (DynamicFeatureSet.current.isEnabled()) {
               boolean pending;
               if (executor.deduplicate) {
                  pending = executor.requestRegistry.contains(0, executor.requestKey);
               } else {
                  pending = false;
               }

               // The same request is already pending, so it is not executed again.
               if (pending) {
                  return false;
               }
            }

            executor.execute();
         } catch (Exception exception) {
            Object[] args = new Object[0];
            this.logger.logException(exception, 2, "There is no utilities object to execute the request", args);
         }

         return true;
      }
      default: {
         AppLogger logger = this.logger;

         try {
            generation: {
               ErrorLogStore store = logger.errorLogStore;
               if (store == null) {
                  logger.log('I', "There is no AppLogger object; hence Error Pings can't be generated.");
                  break generation;
               }

               JSONArray errorLogs = store.getErrorLogs();
               if (errorLogs == null) {
                  logger.log('I', "No more error logs present to be sent as Error Pings to Census.");
                  break generation;
               }

               ParentStream stream = (ParentStream)this.utilities;
               if (stream == null) {
                  logger.log('E', "There is no config object. Hence Error Ping can't be generated.");
                  break generation;
               }

               DataDictionary dictionary = stream.dictionary;
               if (dictionary == null) {
                  logger.log('E', "There is no dictionary object. Hence Error Ping can't be generated.");
                  break generation;
               }

               // The batch length limit comes from the dictionary and falls back to 1800 when the
               // value is absent or empty. A non-numeric value throws and lands in the outer
               // catch.
               String maxLengthValue = dictionary.get("nol_errorPingMaxLength");
               int maxLength;
               if (maxLengthValue != null && !maxLengthValue.isEmpty()) {
                  maxLength = Integer.parseInt(maxLengthValue);
               } else {
                  maxLength = Integer.parseInt("1800");
               }

               logger.log('I', "Generating Error Pings and storing in UPLOAD table.");
               StringBuilder batch = new StringBuilder("");
               StringBuilder entry = new StringBuilder("");
               boolean first = true;

               // Entries are joined with '|'; a batch is sent before it would exceed the maximum length.
               for(int index = 0; index < errorLogs.length(); ++index) {
                  // getInt, getLong and getString throw on a missing key, which ends the whole
                  // loop in the outer catch.
                  JSONObject errorLog = errorLogs.getJSONObject(index);
                  if (errorLog != null) {
                     int code = errorLog.getInt("Code");
                     int count = errorLog.getInt("Count");
                     long timestamp = errorLog.getLong("Timestamp");
                     long timestamp2 = errorLog.getLong("Timestamp2");
                     long timestamp3 = errorLog.getLong("Timestamp3");
                     String description = errorLog.getString("Description");
                     entry.append("code=");
                     entry.append(code);
                     entry.append(",count=");
                     entry.append(count);
                     entry.append(",t1=");
                     entry.append(timestamp);
                     entry.append(",t2=");
                     entry.append(timestamp2);
                     entry.append(",t3=");
                     entry.append(timestamp3);
                     entry.append(",msg=");
                     entry.append(description);
                     // With maxLength 1800, a 1700-char batch plus a 150-char entry gives 1850, so
                     // the batch is sent and reset before the entry is added. An entry that alone
                     // exceeds the limit still goes into an empty batch, because the check
                     // requires a non-empty batch.
                     if (batch.length() > 0 && batch.length() + entry.length() > maxLength) {
                        this.sendErrorPing(batch.toString());
                        batch.setLength(0);
                        first = true;
                     }

                     if (!first) {
                        batch.append("|");
                     }

                     batch.append(entry.toString());
                     entry.setLength(0);
                     first = false;
                  }
               }

               // The last batch is sent even when it is empty. Only its result decides whether the
               // store's result handler is notified; the results of earlier sends are ignored.
               if (this.sendErrorPing(batch.toString())) {
                  ResultHandler handler = store.resultHandler;
                  if (handler != null) {
                     handler.handleResult(store.storageKey);
                  }
               } else {
                  ErrorLogStore.log(
                     'E', "Error Ping creation failed. Parsing and upload was not successful."
                  );
               }
            }
         } catch (Exception exception) {
            Object[] args = new Object[0];
            this.logger.logException(exception, 6, "Error Ping creation failed.", args);
         }

         // Upload is triggered after generation whether it finished, stopped early or threw.
         ErrorLogStore errorLogStore = logger.errorLogStore;
         if (errorLogStore != null) {
            Uploader uploader = errorLogStore.uploader;
            if (uploader != null) {
               uploader.upload();
            }
         }

         return true;
      }
      }
   }

   /**
    * Stores the message and build version in the dictionary, resolves nol_errorURL against it, and
    * inserts the URL into host as a GET record stamped with the time taken at entry. Returns true
    * only when a non-empty URL was inserted.
    */
   public boolean sendErrorPing(String message) {
      long timestamp = AppContext.now();
      DataDictionary dictionary = ((ParentStream)this.utilities).dictionary;
      AppLogger logger = this.logger;
      AppContext appContext = logger.appContext;
      if (dictionary != null && appContext != null) {
         dictionary.put("nol_errorMessage", message);
         dictionary.put("nol_bldv", appContext.getBuildVersion());
         String errorUrl = dictionary.resolve(dictionary.get("nol_errorURL"));
         // An empty resolved URL returns false without logging.
         if (!errorUrl.isEmpty()) {
            logger.log('I', "ErrorPing generated : (%s)", new Object[]{errorUrl});
            ((EventDatabase)this.host).insertRecord(1, -1, 13, timestamp, errorUrl, "GET", null);
            return true;
         }
      } else {
         logger.log('E', "There is no dictionary or utils object. Hence Error Ping can't be parsed.");
      }

      return false;
   }
}
