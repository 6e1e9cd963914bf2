// Stand-in for xUtils3 (org.xutils), which no registry serves: the entry point to the view injector, the HTTP client and the image loader.
package org.xutils;

public final class x {
    private static final ViewInjector VIEW = new ViewInjector();
    private static final HttpManager HTTP = new HttpManager();
    private static final ImageManager IMAGE = new ImageManager();

    private x() {
    }

    public static ViewInjector view() {
        return VIEW;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }
}
