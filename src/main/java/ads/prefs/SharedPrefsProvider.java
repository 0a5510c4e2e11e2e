/*
 * Lazily builds one SharedPreferences instance through CallableRunner and a SharedPrefsLoader, and
 * caches it in a static field.
 */
package ads.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import common.util.CallableRunner;

public final class SharedPrefsProvider {
   public static SharedPreferences sharedPrefs;

   // Creates the preferences once and returns the same instance afterwards
   public static SharedPreferences getPrefs(Context context) throws Exception {
      // Locking on the SharedPreferences class object lets only one of several concurrent first
      // calls build the instance. If the loader throws, the field stays null and the next call
      // tries again.
      synchronized(SharedPreferences.class) {
         if (sharedPrefs == null) {
            sharedPrefs = CallableRunner.run(new SharedPrefsLoader(context));
         }

         return sharedPrefs;
      }
   }
}
