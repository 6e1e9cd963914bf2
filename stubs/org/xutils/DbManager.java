// Stand-in for xUtils3 (org.xutils), which no registry serves: the database manager type; the app only declares a field of it.
package org.xutils;

public interface DbManager {
}
