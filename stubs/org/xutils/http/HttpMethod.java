// Stand-in for xUtils3 (org.xutils), which no registry serves: the HTTP verbs x.http().request takes.
package org.xutils.http;

public enum HttpMethod {
    GET, POST, PUT
}
