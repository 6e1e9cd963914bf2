// Stand-in for the JPush Android client (JPushInterface), which no registry serves: push is not used here,
// so setting alias and tags does nothing.
package cn.jpush.android.api;

import android.content.Context;
import java.util.Set;

public class JPushInterface {

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
    }
}
