// Stand-in for the JPush Android client (JPushInterface), which no registry serves: no push reaches this machine,
// so setting alias and tags does nothing; the names of the broadcasts that the app's receiver reads are JPush's own.
package cn.jpush.android.api;

import android.content.Context;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
    }
}
