/*
 * Turns the settings held by BaseConfig into a ConfigSnapshot, narrowing its long fields to int on
 * the way. It reports enabled and active from the inherited disabled and active flags. createState
 * returns a new CacheState on each call, and the constructor only forwards its arguments to
 * BaseConfig.
 */
package app.analytics;

public final class ConfigBuilder extends BaseConfig {
   @Override
   public final ConfigSnapshot build() {
      long factor = this.factor;
      long interval = this.interval;
      // total is factor times interval, computed in long and then narrowed to int, which keeps
      // only the low 32 bits when the product exceeds the int range.
      int total = (int)(factor * interval);
      int intervalValue = (int)interval;
      int delay = (int)this.delay;
      String identifier = this.identifier;
      String tag = this.tag;
      int category = this.category;
      int lowerBound = (int)this.lowerBound;
      int upperBound = (int)this.upperBound;
      int priority = this.priority;
      int state = this.state;
      int threshold = this.threshold;
      int limit = this.limit;
      int capacity = this.capacity;
      AppLogger logger = this.logger;
      // The argument order differs from the order the fields are read: state, threshold, limit and
      // capacity come before the bounds and priority, and the last two arguments are fixed to
      // false and null.
      return new ConfigSnapshot(
         total,
         intervalValue,
         delay,
         identifier,
         tag,
         category,
         state,
         threshold,
         limit,
         capacity,
         lowerBound,
         upperBound,
         priority,
         logger,
         false,
         null
      );
   }

   @Override
   public final boolean isEnabled() {
      // True only when disabled is false and active is true.
      return !this.disabled ? this.active : false;
   }

   @Override
   public final boolean isActive() {
      return !this.disabled ? this.active : false;
   }

   @Override
   public final CacheState createState() {
      return new CacheState();
   }

   public ConfigBuilder(int type, int interval, int timeout, AppLogger logger, DataDictionary dictionary) {
      super(type, interval, timeout, logger, dictionary);
   }
}
