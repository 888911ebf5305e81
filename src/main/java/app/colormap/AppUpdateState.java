package app.colormap;

import consent.ConsentManager;

import notification.bff.RoomHelper;

public final class AppUpdateState {
    public final RoomHelper buffer;
    public final ConsentManager consent;

    public AppUpdateState(ConsentManager consentManager) {
        this.consent = consentManager;
        // Each instance gets its own buffer; only the consent manager comes from the caller.
        this.buffer = new RoomHelper(3);
    }
}
