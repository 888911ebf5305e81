package app.tracking;

/**
 * Gives the consent the user last stored, or null before any.
 */
public interface ConsentManager {
    CachedConsentState getCachedConsentState();
}
