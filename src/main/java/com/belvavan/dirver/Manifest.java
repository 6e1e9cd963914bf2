/*
 * Holds one constant: the custom message permission name, nested in permission.
 */
package com.belvavan.dirver;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.belvavan.dirver.permission.JPUSH_MESSAGE";
    }
}
