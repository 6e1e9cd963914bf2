// Stand-in for the Bugtags crash/feedback SDK, which no registry serves: it only keeps the invocation event
// that the app toggles (0 = none, 2 = bubble); nothing is reported.
package com.bugtags.library;

public class Bugtags {

    private static int invocationEvent;

    public static int currentInvocationEvent() {
        return invocationEvent;
    }

    public static void setInvocationEvent(int event) {
        invocationEvent = event;
    }
}
