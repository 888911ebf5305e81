/*
 * Tracks the crediting state of one playback stream and turns playhead, play, pause, command, ID3
 * and metadata events into segment pings. Each handler updates the shared dictionary and config
 * snapshot. It then calls sendSegmentPings, which asks the config for the next credited segment,
 * merges per-segment tags into the dictionary, renders the URL through preparePing and hands it to
 * pingSender. Most handlers call checkPauseTimeout first, so a stream that sat idle too long is
 * flushed and restarted before the new event's data is applied. Metadata sets assetId and the
 * credited cid, and later playheads and ID3 tags credit segments against it.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.MetadataListener;

// Per-stream session: turns playhead, ID3, metadata and command events into segment pings and
// keeps track of which asset, station and content ids are currently credited.
public final class PlaybackSession extends BaseSession {

    /**
     * ID3 payload waiting to go out with the next content ping; sendSegmentPings writes it into
     * nol_id3Data and clears it, and a credit switch in onId3Tag drops it.
     */
    public String pendingId3;
    /**
     * Sequence number prefixed to each nol_id3Data value; it grows by one per attached tag and
     * returns to zero when onId3Tag detects a credit switch.
     */
    public long id3Index;
    /**
     * Zero marks a playhead-driven controller: onPlayhead ignores every other value, and the value
     * also goes to dd.bucket and cacheState.update.
     */
    public int controllerType;
    public int streamFlags;
    public int streamOptions;
    /**
     * Resolves the station id for assetId in session type 6; resetStationId resets it at most once
     * per parent stream.
     */
    public StationResolver stationResolver;
    /**
     * Computes time-shift values for ID3 cids in applyTimeShift; session type 3 resets it once per
     * parent stream.
     */
    public TimeShiftTracker timeShiftTracker;
    /**
     * Set by the first onPause and cleared by the next onPlay, which then starts a fresh SDK
     * session; while true, onPause takes its shorter branch.
     */
    public boolean sessionStarted;
    /**
     * Raised when a play restart or a pause timeout opens a new SDK session; the next content
     * metadata consumes it, storing the session id again and clearing it.
     */
    public boolean resetSession;
    /**
     * Sent as nol_isLive with every ping; onPlayhead derives it from the playhead size, and a
     * restart or ad asset change clears it.
     */
    public boolean isLive;
    /**
     * Epoch seconds of the last event, read by checkPauseTimeout; zero means there is no reference
     * point, so the timeout check is skipped.
     */
    public long lastEventSeconds;
    /**
     * Mirrors nol_disabled after rule actions, and preparePing's suppression result; while true,
     * playheads are ignored and isSegmentActive reports false.
     */
    public boolean disabled;
    /**
     * True once a playhead moved forward since the last pause; together with adChanged it decides
     * whether the config is marked paused during a flush.
     */
    public boolean hasProgressed;
    /**
     * Set by ID3 parsing when the enabled cid is not emptyValue; every onPause clears it.
     */
    public boolean adChanged;
    /**
     * Raised by a pause timeout; while set in session type 6, each playhead asks stationResolver
     * for the station again.
     */
    public boolean stationCheckNeeded;
    /**
     * Asset currently credited; isNewAsset and onMetadata compare incoming metadata against it,
     * and an empty value means no asset yet.
     */
    public String assetId;
    /**
     * Set by the first pause; while true, onMetadata does not treat an ad asset change as a new
     * asset. Session modes 3 and 5 clear it on metadata.
     */
    public boolean contentInactive;
    /**
     * True when the last metadata classified the stream as non-content; onPlayhead then drops
     * every playhead.
     */
    public boolean nonContentActive;
    /**
     * Becomes true the first time a playhead moves forward from a non-negative previous value.
     */
    public boolean playing;
    /**
     * Previous playhead position; session modes 3 and 5 set it to -1 on an asset change, so the
     * next forward move does not mark the stream as playing.
     */
    public long lastPlayhead;
    /**
     * Becomes true once any non-empty FD cid other than emptyValue has been seen; from then on a
     * new FD cid counts as a credit switch.
     */
    public boolean hasContentId3;
    public boolean hasPcId3;
    /**
     * Cids from the previous ID3 tag; they start empty so that the first tag never counts as a
     * change.
     */
    public String prevPcCid = "";
    public String prevFdCid = "";
    /**
     * Select which ID3 cid drives crediting; when one is set, the station id replaces that cid in
     * the ping tags and metadata sets the cid to emptyValue.
     */
    public boolean pcCidEnabled;
    public boolean fdCidEnabled;

    /**
     * Credits playback time from a playhead event. Long.parseLong throws NumberFormatException out
     * of this method for non-numeric data, before any state changes beyond checkPauseTimeout and
     * lastEventSeconds.
     */
    @Override
    public final void onPlayhead(EventData e) {
        String sess = sessionName;
        AppLogger log = logger;
        checkPauseTimeout(e);
        long ts = e.timestamp;
        lastEventSeconds = ts / 1000L;
        long playhead = Long.parseLong(e.data);
        if (config != null) {
            DataDictionary dd = dictionary;
            if (dd != null) {
                // Drops the playhead while disabled, while non-content is active, or once every
                // expected segment has been counted, unless the play state is 4. For example, with
                // expectedSegments 3, segmentCounter 3 and playState 2, it returns here.
                if (disabled || nonContentActive || expectedSegments == segmentCounter && playState != 4) {
                    return;
                }
                // A pause timeout asks for a station re-check; a successful resolve runs the "stn"
                // rules, or nol_serviceFilter if those are absent, with the station map, and those
                // rules may disable the session.
                if (stationCheckNeeded && sessionType == 6) {
                    StationResolver resolver = stationResolver;
                    if (resolver != null) {
                        if (resolver.resolve(sess, dd, assetId)) {
                            Map stationMap = resolver.lookup(assetId);
                            List<?> filters = dd.getList("stn");
                            if (filters == null) {
                                filters = dd.getList("nol_serviceFilter");
                            }
                            if (filters != null) {
                                dd.apply(filters, stationMap);
                            }
                            disabled = dd.getBool("nol_disabled");
                        } else {
                            // When resolution fails, the resolver's previous value is kept and
                            // only logged.
                            String previous = resolver.fallback(assetId);
                            log.log('E', "(%s) Failed to get new station id for AssetId(%s) on time. Use previous value(%s)",
                                    sess, assetId, previous);
                        }
                    }
                }
                int type = controllerType;
                if (type != 0) {
                    log.log('W', "(%s) Ignoring non-CMS timer controllers for PLAYHEAD driven controllers", sess);
                    return;
                }
                // Playheads beyond one day are treated as wall-clock (live) positions.
                isLive = playhead > 86400L;
                // The raw position is bucketed for the view; if the config rejects it, no ping is
                // sent and lastPlayhead stays unchanged.
                long bucketed = dd.bucket(type, playhead);
                if (!config.addPlayhead(bucketed, playhead, ts)) {
                    log.log('I', "(%s) Did not add playhead(%s) to view", sess, playhead);
                    return;
                }
                // Pings are sent before lastPlayhead moves, so the progress flags below reflect
                // the state after this ping.
                sendSegmentPings(e.timestamp / 1000L, false);
                long previousPlayhead = lastPlayhead;
                // Example: lastPlayhead 10 and playhead 15 give delta 5, which sets playing and
                // hasProgressed; a lastPlayhead of -1 blocks only playing.
                long delta = playhead - previousPlayhead;
                if (!playing && previousPlayhead >= 0L && delta > 0L) {
                    playing = true;
                }
                if (delta > 0L && !hasProgressed) {
                    hasProgressed = true;
                }
                lastPlayhead = playhead;
                return;
            }
        }
        log.log('E', "(%s) There is no data dictionary or view manager objects", sess);
    }

    /**
     * Only session type 2 counts as live, whatever the playhead-based isLive flag says.
     */
    @Override
    public final boolean isLiveSession() {
        return sessionType == 2;
    }

    @Override
    public final void onStart(EventData e) { }

    // A play event after a stop starts a fresh SDK session; otherwise the pause timeout is checked.
    @Override
    public final void onPlay(EventData e) {
        // raw is declared outside the try so that both catch blocks can log the payload that
        // failed.
        String sess = sessionName;
        AppLogger log = logger;
        String raw = "";
        try {
            raw = e.data;
            long ts = e.timestamp / 1000L;
            if (raw == null || raw.isEmpty()) {
                log.log('E', "(%s) Received empty data on start session", sess);
                return;
            }
            DataDictionary dd = dictionary;
            if (dd == null || config == null) {
                log.log('E', "(%s) Failed to start session (%s). Missing dictionary object", sess, raw);
                return;
            }
            // parseJson yields null for unparsable text, which is logged and ignored, leaving
            // session state untouched.
            JSONObject infoJ = parseJson(raw);
            if (infoJ == null) {
                log.log('E', "Received invalid play info (%s) ", raw);
                return;
            }
            // After a pause the old session is closed: the segment count, station and config are
            // reset, the user agent becomes the new session id, and resetSession makes the next
            // content metadata store it again.
            if (sessionStarted) {
                segmentCounter = 0L;
                resetStationId();
                config.reset();
                resetSession = true;
                sessionStarting(e.userAgent);
                isLive = false;
                sessionStarted = false;
            } else {
                // checkPauseTimeout also clears lastEventSeconds, and this handler does not set it
                // again.
                checkPauseTimeout(e);
            }
            // A play payload without mediaURL inherits the parent stream's URL before it is
            // merged.
            if (!infoJ.has("mediaURL")) {
                ParentStream parent = parentStream;
                if (parent != null) {
                    infoJ.put("mediaURL", parent.mediaUrl);
                }
            }
            // The play info is merged and the ping start time set only after any restart above, so
            // the reset config does not lose them.
            dd.putJson(infoJ);
            dd.put("nol_pingStartTimeUTC", String.valueOf(ts));
            lastPlayInfo = infoJ;
        } catch (JSONException je) {
            log.log('D', "Failed parsing play JSON - %s ",
                new StringBuilder().append(raw).append(" - ").append(je.getMessage()).toString());
            log.logException(je, 'E', "(%s) Failed to start session(%s)", sess, raw);
        } catch (Exception ex) {
            log.logException(ex, 'E', "(%s) Failed to start session(%s)", sess, raw);
        }
    }

    @Override
    public final void onStop(EventData e) { }

    /**
     * Session types 1 and 6 count as ad types.
     */
    @Override
    public final boolean isAdType() {
        int type = sessionType;
        if (type == 1) {
            return true;
        }
        return type == 6;
    }

    @Override
    public final void onCommand(EventData e) {
        String cmd = e.data;
        // A background command leaves the idle clock alone; every other command, including a null
        // one, runs the pause-timeout check and refreshes lastEventSeconds before handleCommands.
        if (cmd == null || !cmd.equals("CMD_BACKGROUND")) {
            checkPauseTimeout(e);
            lastEventSeconds = e.timestamp / 1000L;
        }
        handleCommands(e);
    }

    @Override
    public final void onReset() { }

    // Segment pings are only credited while playing and not disabled.
    public final boolean isSegmentActive() {
        return playState == 2 && !disabled;
    }

    /**
     * True only when nol_rtvod is non-empty and nol_fdrtvod equals "1" ignoring case; for example,
     * nol_fdrtvod "0" yields false whatever nol_rtvod holds.
     */
    public final boolean isRtvod() {
        boolean rtvod = false;
        DataDictionary dd = dictionary;
        if (dd != null) {
            String rtvodFlag = dd.get("nol_rtvod");
            String fdRtvod = dd.get("nol_fdrtvod");
            if (rtvodFlag != null && !rtvodFlag.isEmpty() && fdRtvod != null && fdRtvod.equalsIgnoreCase("1")) {
                rtvod = true;
            }
            if (rtvod) {
                Object[] args = {rtvodFlag, fdRtvod};
                logger.log('D', "RTVOD = (%s) and FDRTVOD = (%s)", args);
            }
        }
        return rtvod;
    }

    // Builds the ping URL from the dictionary; returns an empty string when pinging is disabled.
    public final String preparePing() {
        String sess = sessionName;
        AppLogger log = logger;
        DataDictionary dd = dictionary;
        String out = "";
        if (dd == null) {
            log.log('E', "(%s) Cannot prepare ping without accessing dictionary object", sess);
            return "";
        }
        // Only session type 5 builds the IAG string, and an empty result leaves any earlier
        // nol_iagData in place.
        if (sessionType == 5) {
            String iagData = processIagData(dd);
            if (!iagData.isEmpty()) {
                dd.put("nol_iagData", iagData);
            }
        }
        boolean blocked = isSuppressed();
        if (dd.getBool("nol_appdisable")) {
            log.log('W', "(%s) Upload ping disabled by App SDK disabled", sess);
            blocked = true;
        }
        // disabled is overwritten on every call, so an unblocked call clears a disable that rule
        // actions set earlier.
        disabled = blocked;
        if (!blocked) {
            AdIdentity.applyTo(log, dd);
            String url = dd.render(pingFormat);
            // A rendered URL counts only when adIdentity exists; otherwise the method returns ""
            // and callers send nothing.
            if (!url.isEmpty() && adIdentity != null) {
                log.log('I', "(%s) PING generated", sess);
                UserSession us = userSession;
                if (us != null) {
                    us.onPingGenerated();
                }
                out = url;
            }
        }
        return out;
    }

    // Assembles the IAG parameter string from the dictionary values; empty when not an IAG product.
    private String processIagData(DataDictionary dd) {
        AppLogger dictLog = dd.logger;
        HashMap values = dd.values;
        try {
            String prod = (String) values.get("nol_prod");
            // A null nol_prod still goes through; only a product string without "iag" returns
            // early. For example, "dcr" yields "".
            if (prod != null && prod.indexOf("iag") < 0) {
                return "";
            }
            // The raw values are copied into extras before the lookups below, which all go through
            // dd.valueOr with the short key and a fallback value.
            dd.extras.putAll(values);
            String sidValue = (String) values.get("nol_sid");
            if (sidValue == null || sidValue.isEmpty()) {
                sidValue = "";
            }
            String sid = dd.valueOr("sid", sidValue);
            String tfidValue = (String) values.get("nol_tfid");
            if (tfidValue == null || tfidValue.isEmpty()) {
                tfidValue = "";
            }
            String tfid = dd.valueOr("tfid", tfidValue);
            String clientIdValue = (String) values.get("nol_clientid");
            if (clientIdValue == null || clientIdValue.isEmpty()) {
                clientIdValue = "";
            }
            String bcr = dd.valueOr("bcr", clientIdValue);
            String titleValue = (String) values.get("nol_title");
            if (titleValue == null || titleValue.isEmpty()) {
                titleValue = "";
            }
            String epi = dd.valueOr("epi", titleValue);
            // The category falls back from nol_censuscategory to nol_category to nol_iagcategory;
            // if all are empty, pgm defaults to the general literal.
            String category = (String) values.get("nol_censuscategory");
            if (category == null || category.isEmpty()) {
                category = (String) values.get("nol_category");
                if (category == null || category.isEmpty()) {
                    category = (String) values.get("nol_iagcategory");
                }
            }
            if (category == null || category.isEmpty()) {
                category = "";
            }
            String pgm = dd.valueOr("pgm", category);
            if (pgm == null || pgm.isEmpty()) {
                pgm = "&pr=iag.pgm,general";
            }
            String chapter = (String) values.get("nol_chapter");
            // A chapter of "3" parses to 3 and becomes the seg value; "1", an empty string or an
            // unparsable string leaves 0 or 1, so the default seg literal is used.
            long chapterNumber = 0L;
            if (chapter != null && !chapter.isEmpty()) {
                try {
                    chapterNumber = Long.parseLong(chapter, 10);
                } catch (Exception ex) {
                    dictLog.logException(ex, 'E',
                            "processIagData[numberChapter]: Conversion error, non-convertible part: %s", chapter);
                }
            }
            String seg;
            if (chapterNumber > 1L) {
                seg = dd.valueOr("seg", chapter);
            } else {
                seg = dd.valueOr("seg", "&pr=iag.seg,1");
            }
            String fp = dd.valueOr("fp", "");
            String pd = dd.valueOr("pd", "");
            String oad = dd.valueOr("oad", "");
            String cust = dd.valueOr("cust1", "");
            String videoType = (String) values.get("nol_vidtype");
            String contentType = (String) values.get("nol_contentType");
            String customType = "ad";
            // The stream is content only if nol_vidtype appears in the comma-separated
            // nol_contentType. For example, vidtype "content" with "radio,content" is content, and
            // anything else stays "ad".
            if (videoType != null && !videoType.isEmpty() && contentType != null) {
                String[] arr = contentType.split(",");
                for (String entry : arr) {
                    if (entry.equalsIgnoreCase(videoType)) {
                        customType = "content";
                        break;
                    }
                }
            }
            dd.pingPayload = "";
            if (customType.equalsIgnoreCase("ad")) {
                String clientId = (String) values.get("nol_clientid");
                // Missing client id or ad URL still yields the parameter name with an empty value;
                // the URL is encoded by AdIdentity.encode.
                String brn = clientId != null && !clientId.isEmpty() ? "&pr=iag.brn," + clientId : "&pr=iag.brn," + "";
                String url = (String) values.get("nol_adURL");
                String cte = url != null && !url.isEmpty() ? "&pr=iag.cte," + AdIdentity.encode(url) : "&pr=iag.cte," + "";
                String ap;
                // Ad position mapping: "midroll" gives mid, "postroll" gives post, "preroll" or
                // "ad" gives pre, and any other or empty vidtype omits the parameter.
                if (videoType != null && !videoType.isEmpty()) {
                    if (videoType.equalsIgnoreCase("midroll")) {
                        ap = "&pr=iag.ap,mid";
                    } else if (videoType.equalsIgnoreCase("postroll")) {
                        ap = "&pr=iag.ap,post";
                    } else if (videoType.equalsIgnoreCase("preroll") || videoType.equalsIgnoreCase("ad")) {
                        ap = "&pr=iag.ap,pre";
                    } else {
                        ap = "";
                    }
                } else {
                    ap = "";
                }
                String sid2 = dd.valueOr("sid", sid);
                String tfid2 = dd.valueOr("tfid", tfid);
                String bcr2 = dd.valueOr("bcr", bcr);
                String brn2 = dd.valueOr("brn", brn);
                String cte2 = dd.valueOr("cte", cte);
                // The ad payload adds brn, ap, cte, pod and apt, which the content payload below
                // lacks.
                dd.pingPayload = sid2 + tfid2 + bcr2 + dd.valueOr("pgm", pgm) + dd.valueOr("epi", epi)
                        + dd.valueOr("seg", seg) + dd.valueOr("pd", pd) + brn2 + ap + cte2 + dd.valueOr("oad", oad)
                        + fp + dd.valueOr("pod", "") + dd.valueOr("apt", "") + cust;
            } else {
                dd.pingPayload = sid + tfid + bcr + pgm + epi + seg + pd + oad + fp + cust;
            }
            // Every successful build ends with the same cp suffix.
            dd.pingPayload = dd.pingPayload + "&pr=iag.cp,soc";
        } catch (RuntimeException ex) {
            dictLog.logException(ex, 'E', "RuntimeException occurred. Failed calculating IAG string");
            dd.pingPayload = "";
        } catch (Exception ex) {
            dictLog.logException(ex, 'E', "Exception occurred. Failed calculating IAG string");
            dd.pingPayload = "";
        }
        return dd.pingPayload;
    }

    /**
     * Forces out pending segments only when fewer than all expected segments were counted, the
     * parent stream is active and the play state is 1, 2, 4 or 6.
     */
    public final void flushSegments(long seconds) {
        if (expectedSegments != segmentCounter && parentStream.active) {
            int state = playState;
            if (state == 4 || state == 2 || state == 6 || state == 1) {
                sendSegmentPings(seconds, true);
            }
        }
    }

    /**
     * Applies a time-shift value for one ID3 cid; any null among cid, tracker, session name,
     * dictionary, config or parent stream makes it a no-op.
     */
    public final void applyTimeShift(String id3, String cid, String tsvKey, long seconds) {
        if (cid != null) {
            TimeShiftTracker tracker = timeShiftTracker;
            if (tracker != null && sessionName != null) {
                DataDictionary dd = dictionary;
                if (dd != null && config != null) {
                    ParentStream parent = parentStream;
                    if (parent != null) {
                        DataDictionary parentDict = parent.dictionary;
                        if (parentDict != null) {
                            // The parent dictionary marker makes the tracker reset happen once per
                            // parent stream, for session type 3 only.
                            boolean shiftAlreadyReset = parentDict.isSet("nol_timeShiftValueReset");
                            if (sessionType == 3 && !shiftAlreadyReset) {
                                tracker.reset();
                                parentDict.put("nol_timeShiftValueReset", String.valueOf(true));
                            }
                        }
                    }
                    String breakout = config.breakout;
                    // On success, the "tsv" rules, or nol_serviceFilter if those are absent, run
                    // against the tracker's output map for this cid.
                    if (timeShiftTracker.apply(sessionName, dictionary, breakout, id3, cid, tsvKey, seconds)) {
                        Map outputs = tracker.mapFor(cid);
                        List<?> filters = dd.getList("tsv");
                        if (filters == null) {
                            filters = dd.getList("nol_serviceFilter");
                        }
                        if (filters != null) {
                            dd.apply(filters, outputs);
                        }
                    }
                }
            }
        }
    }

    // Walks the pending segments (at most 100 empty ones) and sends a ping for the first credited one.
    public final boolean sendSegmentPings(long pingTs, boolean forceFinal) {
        ConfigSnapshot v = config;
        String sess = sessionName;
        AppLogger log = logger;
        if (v != null) {
            DataDictionary dd = dictionary;
            if (dd != null) {
                // The first character of creditFlags is the credit flag; an empty or null string
                // is an error and sends nothing.
                String flags = creditFlags;
                if (flags != null && !flags.isEmpty()) {
                    char creditFlag = creditFlags.charAt(0);
                    // The segment is treated as last when the current prefix matches the reference
                    // prefix, ignoring case.
                    boolean lastSegment = segmentPrefix.equalsIgnoreCase(referencePrefix);
                    int attempts = 0;
                    int credit = 0;
                    // At most one ping is sent per call. The loop only skips segments with zero
                    // credit outside play state 2, and it gives up after 100 such skips. Example:
                    // in playState 4, credits 0, 0, 0, 2 mean three skips and then a ping for the
                    // fourth segment.
                    while (attempts < 100 && credit >= 0) {
                        // The cache state has to be refreshed before nextSegment reads it; a
                        // negative credit means nothing is pending.
                        this.cacheState.update(lastSegment, forceFinal, controllerType, creditFlag, breakoutId);
                        credit = this.config.nextSegment(this.cacheState);
                        if (credit < 0) {
                            break;
                        }
                        CacheState state = this.cacheState;
                        log.log('D', "(%s) ping info crdt(%d) sgnt(%d) sgPlTme(%d) ssPlTme(%d) pc(%s) fd(%s) ptrn(%s) stn(%s) pngTme(%d) brkt(%s) prfx(%s)",
                                this.sessionName, credit, state.currentSegment, state.segmentTimeSpent,
                                state.timeSpentViewing, state.pcCid, state.fdCid, state.duration, state.stationId,
                                state.pingTime, state.breakout, segmentPrefix);
                        int currentPlayState = this.playState;
                        // While playing, a credited segment fires the onViewWon rules, which may
                        // change nol_segmentPrefix, so the prefix is read again.
                        if (currentPlayState == 2) {
                            if (credit > 0) {
                                DataDictionary dataDictionary = this.dictionary;
                                List<?> onViewWonActions = dataDictionary.getList("onViewWon");
                                if (onViewWonActions != null) {
                                    dataDictionary.apply(onViewWonActions, null);
                                }
                                segmentPrefix = dd.get("nol_segmentPrefix");
                            }
                        } else if (credit == 0) {
                            attempts++;
                            continue;
                        }
                        long expected = this.expectedSegments;
                        long counter = this.segmentCounter;
                        // segmentCounter never exceeds expectedSegments; once it equals them,
                        // playheads and ID3 tags stop calling this method outside state 4.
                        if (expected > counter) {
                            this.segmentCounter = counter + 1L;
                        }
                        dd.recordSegment(this.cacheState.creditState, this.cacheState.pingTime);
                        Map<String, String> segmentTags = new HashMap<>();
                        segmentTags.put("nol_currSeg", String.valueOf(this.cacheState.currentSegment));
                        segmentTags.put("nol_timeSpentViewing", String.valueOf(this.cacheState.timeSpentViewing));
                        segmentTags.put("nol_segmentTimeSpent", String.valueOf(this.cacheState.segmentTimeSpent));
                        segmentTags.put("nol_breakout", this.cacheState.breakout);
                        segmentTags.put("nol_duration", this.cacheState.duration);
                        segmentTags.put("nol_segmentPrefix", segmentPrefix);
                        String id3 = this.pendingId3;
                        // A pending ID3 tag is attached only while playing; if both config cids
                        // are empty, the method returns false before any tags are merged, and the
                        // tag stays pending.
                        if (id3 != null && id3.length() > 0 && currentPlayState == 2) {
                            ConfigSnapshot cfg = this.config;
                            String fdId3 = cfg.fdCid;
                            String pcId3 = cfg.pcCid;
                            if ((fdId3 == null || fdId3.isEmpty()) && (pcId3 == null || pcId3.isEmpty())) {
                                return false;
                            }
                            // Clock source 'S' takes nol_tsvFlag, any other takes
                            // nol_tsvFlagDefault, and an empty flag becomes "99". For example,
                            // index 4 with source 'S' and no flag yields "4:S:99:" followed by the
                            // tag.
                            char clockSource = dd.get("nol_clocksrc").charAt(0);
                            String tsv;
                            if (clockSource == 'S') {
                                tsv = dd.get("nol_tsvFlag");
                            } else {
                                tsv = dd.get("nol_tsvFlagDefault");
                            }
                            String tsvFlag = tsv == null || tsv.isEmpty() ? "99" : tsv;
                            segmentTags.put("nol_id3Data", id3Index + ":" + clockSource + ":" + tsvFlag + ":" + pendingId3);
                            id3Index += 1L;
                            this.pendingId3 = null;
                        }
                        // When a cid mode is enabled, the resolved station id is reported in place
                        // of that cid.
                        segmentTags.put("nol_fdcid", this.fdCidEnabled ? this.cacheState.stationId : this.cacheState.fdCid);
                        segmentTags.put("nol_pccid", this.pcCidEnabled ? this.cacheState.stationId : this.cacheState.pcCid);
                        if (this.controllerType == 0) {
                            String defaultTsv = dd.get("nol_tsvFlagDefault");
                            segmentTags.put("nol_tsvFlag", defaultTsv != null && !defaultTsv.isEmpty() ? defaultTsv : "99");
                        }
                        segmentTags.put("nol_isLive", Boolean.toString(this.isLive));
                        segmentTags.put("nol_createTime", Long.toString(pingTs));
                        // Identity tags are added only when an AdIdentity exists; nol_veid is
                        // blanked after regenerate.
                        AdIdentity identity = this.adIdentity;
                        if (identity != null) {
                            segmentTags.put("nol_limitad", String.valueOf(identity.limitAdTracking()));
                            addAdTags(segmentTags);
                            segmentTags.put("nol_bldv", identity.bldVersion());
                            identity.regenerate();
                            segmentTags.put("nol_veid", "");
                        }
                        UserSession us = this.userSession;
                        if (us != null) {
                            segmentTags.put("nol_userSessionId", us.id);
                        }
                        segmentTags.put("nol_useroptout", log.isOptedOut() ? "true" : "");
                        // All segment tags enter the dictionary before preparePing renders,
                        // because the URL is built from dictionary values.
                        dd.merge(null, segmentTags);
                        // An empty payload, from suppression, an app disable or a missing
                        // identity, ends the loop without scheduling.
                        String payload = preparePing();
                        if (!payload.isEmpty()) {
                            String tags = buildTags(dd, this.parentStream);
                            int product = productId;
                            pingSender.schedule(1, product, 22, pingTs, payload, tags, null);
                            if (currentPlayState == 2) {
                                // The ID3 field is blanked after a content ping so that the next
                                // ping does not repeat it.
                                dd.put("nol_id3Data", "");
                                log.log('I', "Video content has been viewed for %s seconds - product( %s )",
                                        dd.get("nol_segmentTimeSpent"), ProcessorSettings.productNames[sessionType]);
                            }
                            return true;
                        }
                        break;
                    }
                    return false;
                }
                log.logCode(8, 'E', "(%s) There should be a credit flag character defined", sess);
                return false;
            }
        }
        log.log('E', "(%s) Cannot send ping without accessing dictionary or view manager objects", sess);
        return false;
    }

    /**
     * True only when an AdIdentity exists, a previous assetId is set and the metadata carries a
     * different non-null id. For example, "A" then "B" is new, while "" then "B" is not.
     */
    public final boolean isNewAsset(JSONObject cmsJSON) {
        if (this.adIdentity != null) {
            String curId = extractAssetId(cmsJSON);
            if (curId != null && this.assetId != null && !this.assetId.isEmpty() && !this.assetId.equals(curId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebases crediting on assetId: the segment count restarts and the config cid is set. While
     * playing, the dictionary prefix returns to the default; otherwise the local prefix is copied
     * from the dictionary.
     */
    public final void resetPending(String assetId) {
        ConfigSnapshot v = config;
        if (v != null) {
            DataDictionary dd = dictionary;
            if (dd != null) {
                segmentCounter = 0L;
                this.assetId = assetId;
                v.setCid(assetId);
                if (this.playState == 2) {
                    dd.put("nol_segmentPrefix", segmentPrefix = defaultSegmentPrefix);
                    return;
                }
                segmentPrefix = dd.get("nol_segmentPrefix");
            }
        }
    }

    // Stores the new SDK session id in the dictionary and notifies the user session.
    public final void sessionStarting(String ua) {
        // A null or empty value changes nothing; the user agent string stands in as the session id
        // key.
        DataDictionary dd = dictionary;
        if (dd != null && ua != null && !ua.isEmpty()) {
            dd.put("nol_sessionId", ua);
            UserSession us = userSession;
            if (us != null) {
                us.onSessionIdChanged();
            }
        }
    }

    // Flushes the old session and starts a new one when the stream was idle longer than the pause timeout.
    public final void checkPauseTimeout(EventData event) {
        // The timeout is parsed from the dictionary on every call, so a missing or non-numeric
        // nol_pauseTimeout throws. Example: timeout 1800, last 1000, now 3000 gives a gap of 2000
        // and triggers a restart.
        long timeout = Long.parseLong(dictionary.get("nol_pauseTimeout"));
        long seconds = event.timestamp / 1000L;
        long last = lastEventSeconds;
        long deltaSec = seconds - last;
        String ua = event.userAgent;
        if (last != 0L && deltaSec > timeout) {
            Object[] ids = {String.valueOf(deltaSec)};
            AppLogger log = logger;
            log.log('D', "Pause timeout detected as the stream was idle for %s seconds !", ids);
            // The config is marked paused around the flush only when segments were being credited
            // and the stream had progressed or its ad had changed.
            boolean goToPause = isSegmentActive() && (hasProgressed || adChanged);
            if (goToPause) {
                config.setPaused(true);
            }
            // pauseSegment, flushSegments and resumeSegment run in this order so that pending time
            // is credited before the session is reset below.
            pauseSegment();
            flushSegments(seconds);
            resumeSegment();
            if (goToPause) {
                config.setPaused(false);
            }
            segmentCounter = 0L;
            resetStationId();
            config.reset();
            resetSession = true;
            sessionStarting(ua);
            log.log('D', "Starting a new SDK session due to pause timeout !");
            stationCheckNeeded = true;
        }
        // Runs on every call, timed out or not. onPlayhead, onId3Tag and onCommand set the value
        // again afterwards; onPlay and onMetadata leave it at zero.
        lastEventSeconds = 0L;
    }

    /**
     * Flushes pending segments and then the scheduled task, if one exists.
     */
    public final void flushAndSend(EventData e) {
        flushSegments(e.timestamp / 1000L);
        ScheduledTask sched = scheduledTask;
        if (sched != null) {
            sched.flush();
        }
    }

    public final void handleCommands(EventData e) {
        long ts = e.timestamp;
        String command = e.data;
        // CMD_FLUSH flushes both segments and the scheduler. Background, closure, idle-mode and
        // config-refresh commands flush only the segments, and all other commands do nothing;
        // every match ignores case.
        boolean flush = command != null && command.equalsIgnoreCase("CMD_FLUSH");
        if (flush) {
            flushSegments(ts / 1000L);
            ScheduledTask scheduler = scheduledTask;
            if (scheduler != null) {
                scheduler.flush();
            }
        } else {
            boolean bg = false;
            if (command != null) {
                bg = command.equalsIgnoreCase("CMD_BACKGROUND");
                if (!bg) {
                    boolean closure = command.equalsIgnoreCase("CMD_CLOSURE");

                    bg = closure;
                    if (!closure) {
                        boolean idle = command.equalsIgnoreCase("CMD_IDLEMODE");

                        bg = idle;
                        if (!idle) {
                            boolean refresh = command.equalsIgnoreCase("CMD_CONFIG_REFRESH");
                            bg = refresh;
                        }
                    }
                }
            }
            if (bg) {
                flushSegments(ts / 1000L);
            }
        }
    }

    // Resets the station resolver once per parent stream for station-driven sessions.
    public final void resetStationId() {
        ParentStream parent = this.parentStream;
        if (parent != null) {
            DataDictionary dd = parent.dictionary;
            if (dd != null) {
                // The nol_stationIdReset marker in the parent dictionary limits the reset to once
                // per parent stream, and only for session type 6.
                boolean stationIdReset = dd.isSet("nol_stationIdReset");
                if (sessionType == 6) {
                    StationResolver resolver = stationResolver;
                    if (resolver != null && !stationIdReset) {
                        resolver.reset();
                        dd.put("nol_stationIdReset", String.valueOf(true));
                    }
                }
            }
        }
    }

    @Override
    public final void onFlushEvent(EventData e) {
        flushAndSend(e);
    }

    @Override
    public final void onIdle(EventData e) { }

    /**
     * Flushes on pause. The first pause after play marks the content inactive, flushes and sets
     * sessionStarted. Later pauses wrap the flush in a paused config only when the ad changed.
     * adChanged is cleared either way.
     */
    @Override
    public final void onPause(EventData e) {
        if (!sessionStarted) {
            contentInactive = true;
            // On the first pause, either progress or an ad change counts; both progress flags are
            // then reset for the next play.
            boolean progressed = adChanged || hasProgressed;
            boolean wasPlaying = isSegmentActive() && progressed;
            if (wasPlaying) {
                config.setPaused(true);
            }
            pauseSegment();
            flushAndSend(e);
            resumeSegment();
            if (wasPlaying) {
                config.setPaused(false);
            }
            sessionStarted = true;
            adChanged = false;
            hasProgressed = false;
            return;
        }
        // Later pauses ignore hasProgressed and set the config's paused flag before pauseSegment,
        // the reverse of the order in the first branch.
        boolean wasPlaying = isSegmentActive() && adChanged;
        if (wasPlaying) {
            config.setPaused(true);
            pauseSegment();
        }
        flushAndSend(e);
        if (wasPlaying) {
            config.setPaused(false);
            resumeSegment();
        }
        adChanged = false;
    }

    @Override
    public final void onId3Tag(EventData e) {
        // The controller type is captured before parsing, because cidChanged below compares it
        // with the type that parseId3 stores in the config.
        int driveControl = this.controllerType;
        String sess = sessionName;
        AppLogger log = logger;
        DataDictionary dd = dictionary;
        if (dd == null || this.config == null) {
            log.log('E', "(%s) Cannot process ID3 without accessing dictionary or view manager objects", sess);
            return;
        }
        long ts = e.timestamp;
        long seconds = ts / 1000L;
        String tag = e.data;
        // The pause timeout is checked before the tag is parsed, so a restart happens before this
        // tag is credited.
        checkPauseTimeout(e);
        lastEventSeconds = seconds;
        try {
            char clockSource = dd.get("nol_clocksrc").charAt(0);
            int type = this.sessionType;
            // Only session type 2 processes ID3 tags; any other type returns before parsing.
            if (type != 2) {
                log.log('W', "(%s) Ignoring ID3s for non-ID3 drive controllers", sess);
                return;
            }
            this.config.parseId3(tag);
            ConfigSnapshot parsed = this.config;
            boolean skipId3 = parsed.id3Skip;
            boolean fdEnabled = this.fdCidEnabled;
            boolean pcEnabled = this.pcCidEnabled;
            // adChanged follows the enabled cid, preferring PC: it is true when the parsed cid is
            // not emptyValue. Skipped tags leave it unchanged.
            if (!skipId3) {
                if (pcEnabled) {
                    this.adChanged = !parsed.pcId3.equalsIgnoreCase(emptyValue);
                } else if (fdEnabled) {
                    this.adChanged = !parsed.fdId3.equalsIgnoreCase(emptyValue);
                }
            }
            ConfigSnapshot current = this.config;
            boolean hasFdCid = current.hasFdCid;
            boolean hasPcCid = current.hasPcCid;
            String fdCid = current.fdId3;
            String pcCid = current.pcId3;
            boolean valid = hasFdCid || hasPcCid;
            boolean isRealtime = isRtvod();
            if (type == 2 && valid) {
                // A credit switch happens when a cid kind that has been seen before arrives again,
                // or when the PC cid or FD cid differs from its previous value. Example: previous
                // PC "P1", new PC "P2" and FD emptyValue give a flush, a reset id3Index and a new
                // breakout.
                boolean creditSwitch = hasFdCid && this.hasContentId3
                        || hasPcCid && this.hasPcId3 && (fdCid.equalsIgnoreCase(emptyValue) || isRealtime);
                boolean pcCidChanged = !this.prevPcCid.isEmpty() && !pcCid.equals(this.prevPcCid)
                        && !pcCid.equalsIgnoreCase(emptyValue) && fdCid.equalsIgnoreCase(emptyValue);
                boolean fdCidChanged = !this.prevFdCid.isEmpty() && !fdCid.equals(this.prevFdCid)
                        && !fdCid.equalsIgnoreCase(emptyValue);
                // A PC-only change in PC mode still flushes pending segments, but it keeps
                // id3Index and breakout.
                boolean pcOnlyChanged = !this.prevPcCid.equalsIgnoreCase(emptyValue) && !this.prevPcCid.isEmpty()
                        && !pcCid.equals(this.prevPcCid) && !pcCid.equalsIgnoreCase(emptyValue)
                        && this.hasPcId3 && pcEnabled;
                if (!creditSwitch && !pcCidChanged && !fdCidChanged) {
                    if (pcOnlyChanged) {
                        flushAndSend(e);
                    }
                } else {
                    flushAndSend(e);
                    this.id3Index = 0L;
                    this.pendingId3 = null;
                    dd.put("nol_breakout", this.breakoutId = this.config.breakout);
                }
                // The config cid follows the PC cid when both kinds are present, or the FD cid for
                // realtime VOD in FD mode; pendingCid is cleared first.
                if (hasFdCid && pcCid != null && !pcCid.isEmpty() && !pcCid.equalsIgnoreCase(emptyValue) && pcEnabled
                        && !this.prevPcCid.isEmpty() && !this.prevPcCid.equalsIgnoreCase(emptyValue)) {
                    ConfigSnapshot snapshot = this.config;
                    snapshot.pendingCid = "";
                    snapshot.setCid(pcCid);
                } else if (hasPcCid && !hasFdCid && this.hasContentId3 && fdCid != null && !fdCid.isEmpty()
                        && !fdCid.equalsIgnoreCase(emptyValue) && isRealtime && fdEnabled) {
                    ConfigSnapshot snapshot = this.config;
                    snapshot.pendingCid = "";
                    snapshot.setCid(fdCid);
                }
            }
            // The sticky flags and previous cids are updated after the switch checks, so those
            // checks compare against the previous tag.
            if (fdCid != null && !fdCid.isEmpty() && !fdCid.equalsIgnoreCase(emptyValue)) {
                this.hasContentId3 = true;
            }
            if (pcCid != null && !pcCid.isEmpty() && !pcCid.equalsIgnoreCase(emptyValue)) {
                this.hasPcId3 = true;
            }
            this.prevPcCid = pcCid;
            this.prevFdCid = fdCid;
            String newPcCid = this.config.pcCid;
            // The dictionary gets the config's cid only when the parsed cid is real; otherwise it
            // gets emptyValue.
            if (pcCid != null && !pcCid.equalsIgnoreCase(emptyValue) && newPcCid != null && !newPcCid.isEmpty()) {
                dd.put("nol_pccid", newPcCid);
            } else {
                dd.put("nol_pccid", emptyValue);
            }
            String newFdCid = this.config.fdCid;
            if (fdCid != null && !fdCid.equalsIgnoreCase(emptyValue) && newFdCid != null && !newFdCid.isEmpty()) {
                dd.put("nol_fdcid", newFdCid);
            } else {
                dd.put("nol_fdcid", emptyValue);
            }
            ConfigSnapshot snapshot = this.config;
            boolean cidChanged = snapshot.controllerType == driveControl && snapshot.segmentFlag;
            // When an enabled cid arrived, the raw config cids overwrite the values above, and the
            // onSendId3 or onId3Detected rules may disable processing.
            if (hasFdCid && fdEnabled || hasPcCid && pcEnabled) {
                if (hasFdCid) {
                    dd.put("nol_fdcid", newFdCid);
                }
                if (hasPcCid) {
                    dd.put("nol_pccid", newPcCid);
                }
                List<?> list = dd.getList("onSendId3");
                if (list == null) {
                    list = dd.getList("onId3Detected");
                }
                if (list != null) {
                    dd.apply(list, null);
                    this.disabled = dd.getBool("nol_disabled");
                    if (this.disabled) {
                        log.log('I', "(%s) ID3 tag processor disabled", sess);
                        return;
                    }
                }
            }
            if (this.disabled) {
                log.log('I', "(%s) ID3 tag processor disabled", sess);
                return;
            }
            int state = this.playState;
            boolean fdTimeShifted = false;
            // The FD block runs only for a real FD cid; its timestamp is parsed with
            // Long.parseLong, and a failure lands in the catch below.
            if (!skipId3 && fdCid != null && !fdCid.isEmpty() && !fdCid.equalsIgnoreCase(emptyValue)) {
                String fdTimestamp = this.config.timestamp;
                long cidTimestamp = Long.parseLong(fdTimestamp);
                if (hasFdCid) {
                    // On a cid change, the change rules and onComplete rules run and may disable.
                    // Otherwise an empty nol_tsvFlag is filled from the default, or "99".
                    if (cidChanged) {
                        this.segmentPrefix = dd.get("nol_segmentPrefix");
                        List<?> fdChangeActions = dd.getList(fdEnabled ? "onId3FdCidChanged" : "onId3PcCidChanged");
                        if (fdChangeActions != null) {
                            dd.apply(fdChangeActions, null);
                        }
                        List<?> fdOnCompActions = dd.getList("onComplete");
                        if (fdOnCompActions != null) {
                            dd.apply(fdOnCompActions, null);
                        }
                        this.disabled = dd.getBool("nol_disabled");
                        if (this.disabled) {
                            log.log('I', "(%s) ID3 tag processor disabled", sess);
                            return;
                        }
                    } else {
                        String fdTag = dd.get("nol_tsvFlag");
                        if (fdTag == null || fdTag.isEmpty()) {
                            String defFdTag = dd.get("nol_tsvFlagDefault");
                            if (defFdTag == null || defFdTag.isEmpty()) {
                                defFdTag = "99";
                            }
                            dd.put("nol_tsvFlag", defFdTag);
                        }
                    }
                    this.segmentCounter = 0L;
                    if (state == 2) {
                        dd.put("nol_segmentPrefix", this.segmentPrefix = this.defaultSegmentPrefix);
                    }
                    // Only clock source 'S' applies a time shift; fdTimeShifted records that so
                    // the PC block does not shift the same tag twice.
                    if (clockSource == 'S') {
                        applyTimeShift(tag, newFdCid, "sdk_tsvFdCid", cidTimestamp);
                        this.disabled = dd.getBool("nol_disabled");
                        if (this.disabled) {
                            log.log('I', "(%s) ID3 tag processor disabled", sess);
                            return;
                        }
                        fdTimeShifted = true;
                    }
                }
                // In FD mode, the FD timestamp is fed to the view as a playhead, in the same way
                // onPlayhead does.
                if (fdEnabled) {
                    long assetChangeSeconds = Long.parseLong(fdTimestamp);
                    long pdSec = dd.bucket(driveControl, assetChangeSeconds);
                    this.config.addPlayhead(pdSec, assetChangeSeconds, ts);
                }
            }
            // The PC block mirrors the FD block, but it always runs the onId3PcCidChanged rules
            // and resets the prefix only inside the cid-changed branch.
            if (!skipId3 && pcCid != null && !pcCid.isEmpty() && !pcCid.equalsIgnoreCase(emptyValue)) {
                String pcTimestamp = this.config.pcTimestamp;
                long pcCidTimestamp = Long.parseLong(pcTimestamp);
                if (hasPcCid) {
                    if (cidChanged) {
                        this.segmentPrefix = dd.get("nol_segmentPrefix");
                        List<?> pcChangeActions = dd.getList("onId3PcCidChanged");
                        if (pcChangeActions != null) {
                            dd.apply(pcChangeActions, null);
                        }
                        List<?> pcOnCompActions = dd.getList("onComplete");
                        if (pcOnCompActions != null) {
                            dd.apply(pcOnCompActions, null);
                        }
                        this.disabled = dd.getBool("nol_disabled");
                        if (this.disabled) {
                            log.log('I', "(%s) ID3 tag processor disabled", sess);
                            return;
                        }
                        if (state == 2) {
                            dd.put("nol_segmentPrefix", this.segmentPrefix = this.defaultSegmentPrefix);
                        }
                    } else {
                        String pcTag = dd.get("nol_tsvFlag");
                        if (pcTag == null || pcTag.isEmpty()) {
                            String defPcTag = dd.get("nol_tsvFlagDefault");
                            if (defPcTag == null || defPcTag.isEmpty()) {
                                defPcTag = "99";
                            }
                            dd.put("nol_tsvFlag", defPcTag);
                        }
                    }
                    this.segmentCounter = 0L;
                    // The PC time shift is applied only when no FD time shift covers this tag.
                    boolean fdCredited = fdCid != null && !fdCid.isEmpty() && !fdCid.equalsIgnoreCase(emptyValue)
                            && !isRealtime;
                    if (!fdTimeShifted && !fdCredited && clockSource == 'S') {
                        applyTimeShift(tag, newPcCid, "sdk_tsvPcCid", pcCidTimestamp);
                        this.disabled = dd.getBool("nol_disabled");
                        if (this.disabled) {
                            log.log('I', "(%s) ID3 tag processor disabled", sess);
                            return;
                        }
                    }
                }
                // In PC mode, the PC timestamp becomes the playhead fed to the view.
                if (pcEnabled) {
                    long recoveredPcSec = Long.parseLong(pcTimestamp);
                    long pdSec = dd.bucket(driveControl, recoveredPcSec);
                    this.config.addPlayhead(pdSec, recoveredPcSec, ts);
                }
            }
            // The same stop rule as onPlayhead applies: no ping once every expected segment is
            // counted, unless the play state is 4.
            if (this.expectedSegments == this.segmentCounter && state != 4) {
                return;
            }
            sendSegmentPings(seconds, false);
        } catch (RuntimeException ex) {
            log.logException(ex, 'E', "RuntimeException occurred. (%s) Failed to process ID3 tag(%s)", sess, tag);
        } catch (Exception ex) {
            log.logException(ex, 'E', "Exception occurred. (%s) Failed to process ID3 tag(%s)", sess, tag);
        }
    }

    @Override
    public final void onCommandEvent(EventData e) {
        handleCommands(e);
    }

    /**
     * Applies CMS metadata. It classifies the video type, flushes on an ad asset change, merges
     * the metadata, runs the load and asset-change rules, and for content rebases crediting on the
     * new asset id.
     */
    @Override
    public final void onMetadata(EventData e) {
        AppLogger log = logger;
        String ua = e.userAgent;
        long seconds = e.timestamp / 1000L;
        String cmsString = e.data;
        if (cmsString == null || cmsString.isEmpty()) {
            log.log('E', "Received empty data on load metadata");
            return;
        }
        ConfigSnapshot v = config;
        DataDictionary dd = dictionary;
        if (v != null && dd != null) {
            JSONObject cmsJSON = parseJson(cmsString);
            if (cmsJSON == null) {
                log.log('E', "Received invalid metadata (%s) ", cmsString);
                return;
            }
            // Evaluated before storeMetadata and the merges below, against the assetId from the
            // previous metadata.
            boolean assetChanged = isNewAsset(cmsJSON);
            storeMetadata(cmsJSON);
            String videoTypeKey = dd.getString("nol_vidtype");
            AdIdentity identity = this.adIdentity;
            int curCode = typeOf(identity.extractVideoType(cmsJSON, videoTypeKey));
            ArrayList<String> dimensionList = new ArrayList<>();
            int sessionType = this.sessionType;
            // Session type 6 with video code 3 records four dimensions; session type 5 records the
            // video type for codes 3 and 6; other sessions record none.
            if (sessionType != 5) {
                if (sessionType == 6 && curCode == 3) {
                    dimensionList.add(dd.getString("nol_stationType"));
                    dimensionList.add(dd.getString("nol_provider"));
                    dimensionList.add(dd.getString("nol_vidtype"));
                    dimensionList.add(dd.getString("nol_assetid"));
                }
            } else if (curCode == 3 || curCode == 6) {
                dimensionList.add(dd.getString("nol_vidtype"));
            }
            fillFields(e, dimensionList);
            checkPauseTimeout(e);
            ProcessorSettings ps = processorSettings;
            String optOutDefault = "";
            // Ad sessions, types 1 and 6 with ads enabled, flush when a code-3 asset replaces
            // another. The pause and resume wrapping, and clearing isLive, apply only while
            // content is not inactive; the flush runs either way.
            if (ps != null && ps.adsEnabled && (sessionType == 1 || sessionType == 6)) {
                String vidTypeKey = dd.getString("nol_vidtype");
                if (typeOf(identity.hasVideoType(cmsJSON, vidTypeKey) ? identity.extractVideoType(cmsJSON, vidTypeKey) : "") == 3
                        && isNewAsset(cmsJSON)) {
                    String curType = identity.extractVideoType(cmsJSON, dd.getString("nol_vidtype"));
                    String newAssetId;
                    boolean newAsset = curType != null && !curType.isEmpty() && typeOf(curType) == 3
                            && (newAssetId = extractAssetId(cmsJSON)) != null && !this.assetId.isEmpty()
                            && !this.assetId.equals(newAssetId) && !contentInactive;
                    boolean wasPlaying = isSegmentActive() && hasProgressed;
                    if (newAsset) {
                        if (wasPlaying) {
                            this.config.setPaused(true);
                        }
                        pauseSegment();
                    }
                    flushAndSend(e);
                    if (newAsset) {
                        resumeSegment();
                        if (wasPlaying) {
                            this.config.setPaused(false);
                        }
                        this.isLive = false;
                    }
                }
            }

            MetadataListener metadataListener = log.metadataListener;
            if (metadataListener != null) {
                metadataListener.onMetadataLoaded(cmsJSON, dd, playerContext);
            }

            // The video type is read again after the listener runs, and it decides what gets
            // merged and how the stream is classified.
            String vidType = identity.extractVideoType(cmsJSON, dd.getString("nol_vidtype"));
            curCode = typeOf(vidType);
            // Metadata is merged only for code 3, or code 6 in session type 5; a new asset clears
            // the segment state first.
            if (curCode != 3) {
                if (curCode == 6 && this.sessionType == 5) {
                    if (isNewAsset(cmsJSON)) {
                        clearSegmentState();
                    }
                    dd.putJson(cmsJSON);
                }
            } else {
                if (isNewAsset(cmsJSON)) {
                    clearSegmentState();
                }
                dd.putJson(cmsJSON);
            }
            updateVideoType(vidType);

            // Empty type lists default to "radio,content" and "static,text".
            String curContent = dd.get("nol_contentType");
            if (curContent == null || curContent.isEmpty()) {
                dd.put("nol_contentType", "radio,content");
            }
            String curStatic = dd.get("nol_staticType");
            if (curStatic == null || curStatic.isEmpty()) {
                dd.put("nol_staticType", "static,text");
            }
            // Static is checked after content, so a type listed in both becomes static. For
            // example, vidtype "text" gives static, "content" gives content, and "preroll" gives
            // ad.
            String activeContent = "ad";
            String[] streamTypes = dd.get("nol_contentType").split(",");
            if (streamTypes.length > 0) {
                int length = streamTypes.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    if (streamTypes[i].equalsIgnoreCase(vidType)) {
                        activeContent = "content";
                        break;
                    }
                    i++;
                }
            }
            String[] staticTypes = dd.get("nol_staticType").split(",");
            if (staticTypes.length > 0) {
                int length2 = staticTypes.length;
                int i2 = 0;
                while (true) {
                    if (i2 >= length2) {
                        break;
                    }
                    if (staticTypes[i2].equalsIgnoreCase(vidType)) {
                        activeContent = "static";
                        break;
                    }
                    i2++;
                }
            }
            if (activeContent.equalsIgnoreCase("content")) {
                dd.put("nol_ac", "content");
            } else if (activeContent.equalsIgnoreCase("static")) {
                dd.put("nol_ac", "static");
            } else {
                dd.put("nol_ac", "ad");
            }
            // nol_c3 is set only when defaultC3 is an empty string. Session type 5 maps content
            // and static to "st,c" and ad to "st,a"; other sessions always use "st,c".
            String activeDefaultC3 = this.defaultC3;
            if (activeDefaultC3 != null && activeDefaultC3.isEmpty()) {
                if (this.sessionType == 5) {
                    String activeC3 = dd.get("nol_ac");
                    if (activeC3 != null && (activeC3.equalsIgnoreCase("content") || activeC3.equalsIgnoreCase("static"))) {
                        dd.put("nol_c3", "st,c");
                    } else if (activeC3 != null && activeC3.equalsIgnoreCase("ad")) {
                        dd.put("nol_c3", "st,a");
                    } else {
                        log.log('E', "Failed to set default nol_c3 value due to mismatch in active content. Active content detected was (%s)", activeC3);
                    }
                } else {
                    dd.put("nol_c3", "st,c");
                }
            }
            dd.put("nol_pingStartTimeUTC", String.valueOf(seconds));
            // A missing asset id becomes "", which counts as a change whenever the stored assetId
            // is non-empty.
            String assetId = extractAssetId(cmsJSON);
            if (assetId == null) {
                assetId = "";
            }
            List<?> list = dd.getList("onCmsDetected");
            if (list == null) {
                list = dd.getList("onLoadMetadata");
            }
            // Breaking out of this block skips the crediting steps and goes straight to the
            // session-mode handling below.
            apply: {
                if (list != null) {
                    // The load rules may disable the session; ad-type sessions then still record
                    // the asset through resetPending.
                    dd.apply(list, null);
                    this.disabled = dd.getBool("nol_disabled");
                    if (this.disabled) {
                        if (sessionType == 1 || sessionType == 6) {
                            resetPending(assetId);
                        }
                        break apply;
                    }
                }
                // An asset change runs the change rules and onComplete rules, which may also
                // disable the session.
                if (!assetId.equals(this.assetId)) {
                    List<?> changeActions = dd.getList("onAssetIdChanged");
                    if (changeActions != null) {
                        dd.apply(changeActions, null);
                    }
                    List<?> completeActions = dd.getList("onComplete");
                    if (completeActions != null) {
                        dd.apply(completeActions, null);
                    }
                    this.disabled = dd.getBool("nol_disabled");
                    if (this.disabled) {
                        if (sessionType == 1 || sessionType == 6) {
                            resetPending(assetId);
                        }
                        break apply;
                    }
                }

                String sess = sessionName;
                // Session types 1, 2 and 6 go on to content crediting. Type 5 sends an immediate
                // metadata ping unless sessionMode is 4, and every other type stops here.
                if (sessionType != 1 && sessionType != 2) {
                    if (sessionType == 5) {
                        String rawMetadata = cmsJSON.toString();
                        if (sessionMode != 4) {
                            try {
                                dd.put("nol_createTime", Long.toString(seconds));
                                dd.putFlag(identity.limitAdTracking(), "nol_limitad");
                                identity.clearIdentifiers();
                                // The device identifiers are blanked in the dictionary after
                                // clearIdentifiers, before the ping renders.
                                dd.put("nol_nuid", "");
                                dd.put("nol_deviceId", "");
                                dd.put("nol_bldv", identity.bldVersion());
                                identity.regenerate();
                                dd.put("nol_veid", "");
                                UserSession us = this.userSession;
                                if (us != null) {
                                    dd.put("nol_userSessionId", us.id);
                                }
                                dd.put("nol_useroptout", log.isOptedOut() ? "true" : optOutDefault);
                                String url = preparePing();
                                if (!url.isEmpty()) {
                                    String tags = buildTags(dd, this.parentStream);
                                    pingSender.schedule(1, this.productId, 5, seconds, url, tags, null);
                                }
                            } catch (Exception ex) {
                                log.logException(ex, 'E', "(%s) Failed to apply metadata(%s)", sess, rawMetadata);
                            }
                        }
                        break apply;
                    }
                    if (sessionType != 6) {
                        break apply;
                    }
                }
                // A disabled session still records the asset, except in session type 2, and no
                // crediting follows.
                if (this.disabled) {
                    if (sessionType != 2) {
                        resetPending(assetId);
                    }
                    log.log('I', "(%s) Product is disabled on metadata processing", sess);
                } else if (activeContent.equalsIgnoreCase("content")) {
                    // After a restart the session id is stored again; type 6 also empties assetId
                    // so that the asset-change branch below always runs.
                    if (this.resetSession) {
                        if (this.sessionType == 6) {
                            this.assetId = "";
                        }
                        sessionStarting(ua);
                        this.resetSession = false;
                    }
                    if (!assetId.equals(this.assetId)) {
                        this.assetId = assetId;
                        // In cid-driven modes the config cid is emptyValue, because ID3 tags
                        // supply the cid instead.
                        if (!this.fdCidEnabled && !this.pcCidEnabled) {
                            v.setCid(assetId);
                        } else {
                            v.setCid(emptyValue);
                        }
                        // Session type 2 keeps its segment count across asset changes; other types
                        // restart it and reset the prefix the same way resetPending does.
                        if (sessionType != 2) {
                            this.segmentCounter = 0L;
                            if (this.playState == 2) {
                                dd.put("nol_segmentPrefix", this.segmentPrefix = this.defaultSegmentPrefix);
                            } else {
                                this.segmentPrefix = dd.get("nol_segmentPrefix");
                            }
                        }
                        // Session type 6 resolves the station for the new asset, using the same
                        // rule flow as the station re-check in onPlayhead.
                        if (sessionType == 6) {
                            resetStationId();
                            StationResolver resolver = this.stationResolver;
                            if (resolver.resolve(sess, dd, assetId)) {
                                Map stationMap = resolver.lookup(assetId);
                                List<?> pass = dd.getList("stn");
                                if (pass == null) {
                                    pass = dd.getList("nol_serviceFilter");
                                }
                                if (pass != null) {
                                    dd.apply(pass, stationMap);
                                }
                                this.disabled = dd.getBool("nol_disabled");
                            } else {
                                log.log('E', "(%s) Failed to get new station id for AssetId(%s) on time. Use previous value(%s)",
                                        sess, assetId, resolver.fallback(assetId));
                            }
                        }
                        // Each content asset change stores the session id again and notifies the
                        // user session.
                        sessionStarting(ua);
                    }
                    this.nonContentActive = false;
                } else {
                    this.nonContentActive = true;
                }
            }
            // Session modes 3 and 5 reset the playback progress on an asset change, so the new
            // asset must move forward before it counts as playing; contentInactive is cleared on
            // any metadata.
            int sessionMode = this.sessionMode;
            if (sessionMode == 3 || sessionMode == 5) {
                if (assetChanged) {
                    if (this.sessionStarted) {
                        this.sessionStarted = false;
                    }
                    this.playing = false;
                    this.hasProgressed = false;
                    this.lastPlayhead = -1L;
                }
                this.contentInactive = false;
            }
            return;
        }
        log.log('E', "Failed to process metadata (" + cmsString + "). Missing data dictionary or view manager objects");
    }

    /**
     * All five arguments go unchanged to BaseSession, which holds the shared dictionary and
     * logger.
     */
    public PlaybackSession(int sp, int ev, int st, AppLogger lg, DataDictionary dd)
    {
        super(sp, ev, st, lg, dd);
    }
}
