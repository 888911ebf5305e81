/*
 * Supplies fixed analytics settings: a constant app name, no SDK instance (null), and an empty
 * user id.
 */
package app.imaging;

import com.nielsen.app.sdk.AppSdk;

import se.norsazo.player.analytics.Nielsen;

public final class NielsenConfig implements Nielsen {

   @Override
   public final String appName() {
      return "newsapp";
   }

   @Override
   public final AppSdk getSdk() {
      return null;
   }

   @Override
   public final String userId() {
      return "";
   }
}
