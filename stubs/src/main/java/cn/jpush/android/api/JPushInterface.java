// Stand-in for the JPush SDK (not served here): a device-side registration id, and the alias and
// tags the app sets, kept in memory and readable.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final String REGISTRATION_ID = "stub-jpush-registration-id";
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    public static String getRegistrationID(Context context) {
        return REGISTRATION_ID;
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    /** The alias last set, or null when none is set. */
    public static synchronized String getAlias() {
        return alias;
    }

    /** The tags last set; empty when none are set. */
    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }
}
