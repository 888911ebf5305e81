/*
 * Handles player callbacks for one session, acting only on completion and on loaded metadata.
 * processMetadata checks and parses the raw metadata, feeds it into the shared data dictionary,
 * runs the dictionary's configured actions, cleans and stores the OCR tag, then builds a ping and
 * queues it through pingUploader. Both onComplete and a queued ping end by calling shouldRun on
 * scheduledTask when it is set. The dictionary, logger and asset identity are inherited state
 * shared with the rest of the session.
 */
package app.analytics;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.icons.MessageFormatter;
import app.prefs.MetadataListener;

public final class MetadataEventHandler extends BaseSession {
    /**
     * The session, playback, buffer, error, reset, seek, pause and resume callbacks are empty, so
     * those events change no state in this handler.
     */
    @Override
    public void onSessionStart(EventData data) {
    }

    @Override
    public void onSessionEnd(EventData data) {
    }

    @Override
    public void onPlaybackStart(EventData data) {
    }

    @Override
    public void onPlaybackStop(EventData data) {
    }

    @Override
    public void onBufferStart(EventData data) {
    }

    @Override
    public void onError(EventData data) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onComplete(EventData data) {
        ScheduledTask scheduler = scheduledTask;
        if (scheduler != null) {
            scheduler.shouldRun();
        }
    }

    @Override
    public void onSeek(EventData data) {
    }

    @Override
    public void onPause(EventData data) {
    }

    @Override
    public void onResume(EventData data) {
    }

    @Override
    public void processMetadata(EventData data) {
        AppLogger logger = this.logger;
        // Integer division drops the last three digits, so 5500 becomes 5; this one value is
        // stored as both the ping start time and the create time.
        long timestamp = data.timestamp / 1000L;
        String rawMetadata = data.data;

        // The three checks that follow each log and return before anything is written to the
        // dictionary.
        if (rawMetadata == null || rawMetadata.isEmpty()) {
            logger.log('E', "Received empty data on load metadata");
            return;
        }

        DataDictionary dataDict = this.dataDictionary;
        if (dataDict == null) {
            logger.log('E', MessageFormatter.concat("Failed to process metadata (", rawMetadata, "). Missing data dictionary object"));
            return;
        }

        JSONObject metadata = parseMetadata(rawMetadata);
        if (metadata == null) {
            logger.log('E', "Received invalid metadata (%s) ", rawMetadata);
            return;
        }

        prepareMetadata(metadata);
        AdIdentity asset = this.adIdentity;
        String vidTypeKey = dataDict.resolveKey("nol_vidtype");
        String vidType = asset.getMetadataValue(metadata, vidTypeKey);
        int vidTypeId = BaseSession.toTypeId(vidType);

        ArrayList<String> fields = new ArrayList<>();
        // A type id of 6 adds the resolved vidtype key to the list given to updateEventFields; any
        // other type passes an empty list.
        if (vidTypeId == 6) {
            fields.add(dataDict.resolveKey("nol_vidtype"));
        }
        updateEventFields(data, fields);

        MetadataListener customMetadataListener = logger.metadataListener;
        if (customMetadataListener != null) {
            customMetadataListener.onMetadata(metadata, dataDict, metadataContext);
        }

        // The vidtype is resolved again after the custom listener has run, and only type 6 copies
        // the whole metadata object into the dictionary.
        String vidTypeKeyLoaded = dataDict.resolveKey("nol_vidtype");
        String vidTypeLoaded = asset.getMetadataValue(metadata, vidTypeKeyLoaded);
        if (BaseSession.toTypeId(vidTypeLoaded) == 6) {
            dataDict.putMetadata(metadata);
        }

        dataDict.put("nol_pingStartTimeUTC", String.valueOf(timestamp));

        // onCmsDetected actions come first; onLoadMetadata is used only when that list is absent.
        // If neither exists, no actions run and the disabled check is skipped.
        List<String> cmsActions = dataDict.getList("onCmsDetected");
        if (cmsActions == null) {
            cmsActions = dataDict.getList("onLoadMetadata");
        }

        String productName = this.productName;
        if (cmsActions != null) {
            dataDict.runActions(cmsActions, null);

            if (dataDict.getBoolean("nol_disabled")) {
                logger.log('I', "(%s) product is disabled on metadata processing", productName);
                return;
            }
        }

        // Without an OCR tag nothing further is stored and no ping is built.
        String ocrTag = dataDict.getValue("nol_ocrtag");
        if (ocrTag == null || ocrTag.isEmpty()) {
            return;
        }

        // The tag must parse as a URI before it is used
        AppLogger assetLogger = asset.logger;
        // A tag that fails URI parsing is logged through the asset's logger, reported, and
        // processing stops.
        boolean validOcrTag = true;
        try {
            new URI(ocrTag);
        } catch (URISyntaxException ex) {
            assetLogger.logException(ex, 'W', "URISyntaxException occured while validating a given url");
            validOcrTag = false;
        } catch (Exception ex) {
            assetLogger.logException(ex, 'W', "Exception occured while validating a given url");
            validOcrTag = false;
        }

        if (!validOcrTag) {
            logger.report(5, 'E', "Incorrect ocrTag provided");
            return;
        }

        // Starts from the checked tag, so any failure while rebuilding leaves the original value
        // in place.
        String processedOcrTag = ocrTag;
        try {
            URI trimmedUri = new URI(processedOcrTag);
            String scheme = trimmedUri.getScheme();
            String authority = trimmedUri.getRawAuthority();
            String path = trimmedUri.getPath();
            String query = trimmedUri.getRawQuery();
            String fragment = trimmedUri.getRawFragment();

            // Rebuild the tag URL without its uoo= query parameters
            if (query != null && query.contains("uoo=")) {
                String[] queryParts = query.split("&");
                StringBuilder newQuery = new StringBuilder();

                for (String pair : queryParts) {
                    if (pair.contains("uoo=")) {
                        continue;
                    }
                    // The builder is empty only before the first kept pair, so that pair alone
                    // gets the URL prefix and question mark.
                    if (newQuery.toString().isEmpty()) {
                        newQuery.append(scheme + "://" + authority + path + "?").append(pair);
                    } else {
                        newQuery.append("&").append(pair);
                    }
                }

                String result = newQuery.toString();
                // If every pair was dropped the result is empty and the tag keeps its query
                // unchanged.
                if (!result.isEmpty()) {
                    processedOcrTag = fragment != null ? result + "#" + fragment : result;
                }
            }
        } catch (URISyntaxException e) {
            logger.logException(e, 'W', "Failed to update the OCR tag string. URISyntaxException occurred while updating the OCR tag string.");
        } catch (Exception e2) {
            logger.logException(e2, 'W', "Failed to update the OCR tag string. Exception occurred while updating the OCR tag string.");
        }

        dataDict.put("nol_ocrtag", processedOcrTag);
        dataDict.put("nol_createTime", Long.toString(timestamp));

        dataDict.putValue(asset.getLimitAd(), "nol_limitad");
        asset.refreshDeviceId();
        dataDict.put("nol_nuid", "");
        dataDict.put("nol_deviceId", "");
        dataDict.put("nol_bldv", asset.getBuildVersion());
        asset.refreshVendorId();
        dataDict.put("nol_veid", "");

        // The session id is written only when a user session exists; that same session is told
        // when a ping is generated.
        UserSession session = this.userSession;
        if (session != null) {
            dataDict.put("nol_userSessionId", session.sessionId);
        }

        dataDict.put("nol_useroptout", logger.isUserOptedOut() ? "true" : "");

        String payload = "";
        // Upload stays off if either isUploadDisabled reports it or the dictionary's
        // nol_appdisable flag is set.
        boolean appDisabled = isUploadDisabled();

        if (dataDict.getBoolean("nol_appdisable")) {
            logger.log('W', "(%s) Upload ping disabled by App SDK disabled", productName);
            appDisabled = true;
        }

        if (!appDisabled) {
            AdIdentity.prepareDictionary(logger, dataDict);

            String generatedPayload = dataDict.buildPing(pingConfig);
            // An empty build result counts as no ping, so nothing is queued and the scheduler is
            // not called.
            if (!generatedPayload.isEmpty()) {
                logger.log('I', "(%s) PING generated", productName);
                payload = generatedPayload;

                if (session != null) {
                    session.onPingGenerated();
                }
            }
        }

        if (!payload.isEmpty()) {
            String queryParams = BaseSession.buildQueryParams(dataDict, uploadConfig);
            int priority = this.priority;

            pingUploader.queuePing(1, priority, 5, -1L, timestamp, payload, queryParams, null, true);

            // Clearing both tag keys after queuing keeps later pings built from this dictionary
            // from carrying the same tag.
            dataDict.put("nol_ocrtag", "");
            dataDict.put("ocrtag", "");

            ScheduledTask taskScheduler = scheduledTask;
            if (taskScheduler != null) {
                taskScheduler.shouldRun();
            }
        }
    }

    public MetadataEventHandler(int siteId, int minAge, int maxAge, AppLogger logger, DataDictionary dictionary) {
        super(siteId, minAge, maxAge, logger, dictionary);
    }
}
