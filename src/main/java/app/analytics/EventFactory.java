/*
 * Creates fresh cache state and a config snapshot built from the inherited BaseConfig fields, and
 * passes every constructor argument straight to the base class.
 */
package app.analytics;

public final class EventFactory extends BaseConfig {
    @Override
    public CacheState createState() {
        return new CacheState();
    }

    @Override
    public ConfigSnapshot createEvent() {
        // The first argument is the product of intervalCount and intervalLength, narrowed to int
        // only after multiplying; the other cast fields are narrowed one by one.
        return new ConfigSnapshot(
                (int) (intervalCount * intervalLength),
                (int) intervalLength,
                (int) timeout,
                configName,
                configVersion,
                mode,
                typeId,
                retryCount,
                retryLimit,
                batchSize,
                (int) delay,
                (int) maxDelay,
                flags,
                logger,
                false,
                null
        );
    }

    public EventFactory(int siteId, int minAge, int maxAge, AppLogger logger, DataDictionary dictionary) {
        super(siteId, minAge, maxAge, logger, dictionary);
    }
}
