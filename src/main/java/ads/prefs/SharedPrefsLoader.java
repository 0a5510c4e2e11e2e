/*
 * Each call opens the app-private ad_prefs file; as a Callable, the lookup can be handed on and
 * run whenever its holder chooses.
 */
package ads.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

// Loads the ad preferences file
public final class SharedPrefsLoader implements Callable<SharedPreferences> {
   public final Context context;

   public SharedPrefsLoader(Context context) {
      this.context = context;
   }

   public SharedPreferences call() {
      return context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
   }
}
