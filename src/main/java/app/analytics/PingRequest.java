/*
 * A network request for two kinds of one-off ping. The constructor chosen sets kind, 0 for an
 * SdkContext and 1 for an Uploader, and keeps the object as payload. Both callbacks switch on
 * kind, cast the payload back and log the outcome through its logger.
 */
package app.analytics;

import catping.SdkContext;
import errorping.Uploader;
import http.HttpResponse;

public final class PingRequest extends NetworkRequest {
    public final int kind;
    public final Object payload;

    public PingRequest(SdkContext request) {
        // The base request gets the same logger, cast to AppLogger, that the callbacks later read
        // from the payload.
        super("CatPingRequest", (AppLogger) request.logger);
        this.kind = 0;
        this.payload = request;
    }

    public PingRequest(Uploader uploader) {
        super("ImmediateErrorPingRequest", (AppLogger) uploader.logger);
        this.kind = 1;
        this.payload = uploader;
    }

    @Override
    public final void onFailure(HttpResponse response, Exception exception) {

        switch (this.kind) {
            case 0:
                AppLogger log = (AppLogger) ((SdkContext) this.payload).logger;
                if (log != null) {
                    log.log('D', "Error occurred while sending CAT ping request !");
                    return;
                }
                return;

            // Only the two constructors set kind, so this branch runs for kind 1 and the payload
            // is an Uploader.
            default:
                AppLogger log2 = (AppLogger) ((Uploader) this.payload).logger;
                if (log2 != null) {
                    log2.log('W', "Error occurred while sending Immediate Error Ping request!");

                }
                return;
        }
    }

    @Override
    public final void onSuccess(String response, long statusCode, HttpResponse httpResponse) {

        switch (this.kind) {
            case 0:
                AppLogger log = (AppLogger) ((SdkContext) this.payload).logger;
                if (log != null) {
                    log.log('D', "CAT ping request sent successfully !");
                    return;
                }
                return;

            default:
                AppLogger log2 = (AppLogger) ((Uploader) this.payload).logger;
                if (log2 != null) {
                    log2.log('D', "Immediate Error Ping request sent successfully!");

                }
                return;
        }


    }
}
