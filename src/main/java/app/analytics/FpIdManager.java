/*
 * Keeps a first-party id in a key-value store and pushes it to registered sessions when
 * configuration changes. A single instance comes from getInstance. onConfigUpdated reads
 * enableFpid, then creates, expires or deletes the stored id through createFpId and deleteFpId,
 * and finally calls notifyObservers to copy the stored values into each session in fpIdObservers.
 * The keys FPID, FPID_CREATION_TIME, FPID_ACCESS_TIME and FPID_EMM_TIME are the state these
 * methods share. When the store is null, as when the first getInstance call had a null context,
 * reads give empty values and writes do nothing.
 */
package app.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class FpIdManager implements ConfigObserver {
    /**
     * Sessions that receive the id fields in notifyObservers; created lazily by
     * registerFpIdObserver.
     */
    public ArrayList fpIdObservers;
    public static FpIdManager instance;
    /**
     * Created lazily by registerAccessObserver; null observers are never added.
     */
    public ArrayList accessObservers;
    public ArrayList otherObservers;
    /**
     * Backing store for the id keys; null when the instance was built without a context.
     */
    public ResultHandler storage;

    /**
     * Creates the instance on the first call. The context is used only then, so later calls return
     * the same object whatever context they pass.
     */
    public static synchronized FpIdManager getInstance(Context context) {
        FpIdManager instance;
        synchronized (FpIdManager.class) {
            if (FpIdManager.instance == null) {
                instance = new FpIdManager();
                if (context != null) {
                    instance.storage = ResultHandler.getInstance(context);
                }
                FpIdManager.instance = instance;
            } else {
                instance = FpIdManager.instance;
            }
        }
        return instance;
    }

    @Override
    public final void onConfigUpdated(boolean force, AppLogger log) {
        synchronized (this) {
            // Stays false unless log and its config exist, so the enabled branch below can call
            // log without null checks.
            boolean bTrackFpid = false;
            if (log != null && log.core != null && log.core.config != null) {
                bTrackFpid = AdIdentity.parseBoolean(log.core.config.getValue("enableFpid"), false);
            }
            if (bTrackFpid) {
                log.log('D', "FpId tracking is enabled !");
                // True here means no stored id. It starts true, so a missing store leads to
                // createFpId, which then logs an id but stores nothing.
                boolean bHasFpid = true;
                if (this.storage != null) {
                    bHasFpid = !this.storage.contains("FPID");
                }
                if (bHasFpid) {
                    log.log('D', "No First Party Id found !");
                    createFpId(log);
                } else {
                    Object[] objArr = new Object[1];
                    objArr[0] = this.storage != null ? this.storage.getString("FPID", "") : "";
                    log.log('D', "First Party Id already exists (%s) ", objArr);
                    String str = "";
                    if (this.storage != null) {
                        str = this.storage.getString("FPID_CREATION_TIME", "");
                    }
                    // An empty or absent creation time skips the expiry check, so such an id is
                    // kept.
                    if (str != null && !str.isEmpty()) {
                        long parseLong = Long.parseLong(str);
                        long jD = AdIdentity.currentTimeSeconds();
                        long longValue = 0;
                        if (log.core != null) {
                            if (log.core.config != null) {
                                // TTL in days converted to seconds, for example 180 days gives 180
                                // * 86400 = 15,552,000 seconds; a zero result disables expiry
                                // below.
                                longValue = log.core.config.getLong(180L, "nol_fpid_ttl") * 86400L;
                            }
                        }
                        // Example: an id created at 1,000,000 with a TTL of 15,552,000 seconds is
                        // replaced once the current time exceeds 16,552,000.
                        if (longValue > 0 && jD - parseLong > longValue) {
                            log.log('D', "First Party Id expired !");
                            // Delete runs before create so the new id gets a fresh creation time
                            // and no old access or EMM time survives.
                            deleteFpId(log);
                            createFpId(log);
                        }
                    }
                }
                // Observers are notified on every enabled update, even when the id did not change.
                notifyObservers(log);
            } else {
                if (log != null) {
                    log.log('D', "FpId tracking is not enabled !");
                }
                // When tracking is disabled, a stored id is deleted and observers are told once;
                // with nothing stored, no notification is sent.
                boolean bHasFpid = false;
                if (this.storage != null) {
                    bHasFpid = this.storage.contains("FPID");
                }
                if (bHasFpid) {
                    deleteFpId(log);
                    notifyObservers(log);
                }
            }
        }
    }

    /**
     * Copies the four stored values into every session in fpIdObservers, locking each session
     * while its fields are set so readers holding the same lock see all four together. Without a
     * store all four are empty strings. With a store, missing access and EMM times come back as
     * null while a missing id or creation time comes back empty. Does nothing when no observer was
     * ever registered.
     */
    public final void notifyObservers(AppLogger log) {
        String str;
        if (this.fpIdObservers != null) {
            str = this.storage != null ? this.storage.getString("FPID", "") : "";
            String strH = this.storage != null ? this.storage.getString("FPID_CREATION_TIME", "") : "";
            String str2 = this.storage != null ? this.storage.getString("FPID_ACCESS_TIME", (String) null) : "";
            String str3 = this.storage != null ? this.storage.getString("FPID_EMM_TIME", (String) null) : "";
            Iterator it = this.fpIdObservers.iterator();
            while (it.hasNext()) {
                UserSession observer = (UserSession) it.next();
                synchronized (observer) {
                    observer.fpId = str;
                    observer.fpIdCreationTime = strH;
                    observer.fpIdAccessTime = str2;
                    observer.fpIdEmmTime = str3;
                }
            }
            Object[] objArr = new Object[4];
            objArr[0] = str;
            objArr[1] = strH;
            objArr[2] = str2;
            objArr[3] = str3;
            if (log != null) {
                log.log('D', "Notified FpId (%s), FpId Create Time (%s), FpId Access Time (%s) and FpId Emm Time (%s) to all observers !", objArr);
            }
        }
    }

    /**
     * The list is created on the first registration even when the observer is null; null observers
     * are never added and duplicates are kept.
     */
    public final void registerOtherObserver(UserSession observer) {
        if (this.otherObservers == null) {
            this.otherObservers = new ArrayList<>();
        }
        if (observer != null) {
            this.otherObservers.add(observer);
        }
    }

    /**
     * Requires log and log.appInstance, otherwise no id is made. The id and its creation time in
     * UTC seconds are written under FPID and FPID_CREATION_TIME, overwriting any earlier values.
     */
    public final void createFpId(AppLogger log) {
        if (log != null && log.appInstance != null) {
            String str = AdIdentity.generateId();
            String strTime = String.valueOf(AdIdentity.currentTimeSeconds());
            Object[] objArr = new Object[2];
            objArr[0] = str;
            objArr[1] = strTime;
            log.log('D', "First Party Id created (%s) at (%s) secs(UTC)", objArr);
            ResultHandler resultHandler = this.storage;
            if (resultHandler != null) {
                resultHandler.putString("FPID", str);
                resultHandler.putString("FPID_CREATION_TIME", strTime);
                log.log('D', "First Party Id details stored.");
            }
        }
    }

    public final void registerFpIdObserver(UserSession observer) {
        if (this.fpIdObservers == null) {
            this.fpIdObservers = new ArrayList<>();
        }
        if (observer != null) {
            this.fpIdObservers.add(observer);
        }
    }

    public final void registerAccessObserver(UserSession observer) {
        if (this.accessObservers == null) {
            this.accessObservers = new ArrayList<>();
        }
        if (observer != null) {
            this.accessObservers.add(observer);
        }
    }

    /**
     * Removes the id and all three timestamps; with no store it neither removes nor logs.
     */
    public final void deleteFpId(AppLogger log) {
        ResultHandler resultHandler = this.storage;
        if (resultHandler != null) {
            resultHandler.remove("FPID_CREATION_TIME");
            resultHandler.remove("FPID_ACCESS_TIME");
            resultHandler.remove("FPID_EMM_TIME");
            resultHandler.remove("FPID");
            if (log != null) {
                log.log('D', "Deleted FpId details !");
            }
        }
    }
}
