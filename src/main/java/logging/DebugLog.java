/*
 * Writes a message to logcat at debug level under the tag DebugLog.
 */
package logging;

public final class DebugLog {
  public static void log(String message) {
    android.util.Log.d("DebugLog", message);
  }
}
