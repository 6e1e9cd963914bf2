// Stand-in for the JPush Android client's TagAliasCallback, which no registry serves (only the type is named).
package cn.jpush.android.api;

public interface TagAliasCallback {
}
