// Stand-in for xUtils3 (org.xutils), which no registry serves: how x.image().bind shows loading and failure; circular shape is not drawn.
package org.xutils.image;

/**
 * Keeps only the loading and failure drawables and the force flag; xUtils3's size and crop options
 * are absent.
 */
public class ImageOptions {
    private boolean forceLoadingDrawable;
    private int loadingDrawableId;
    private int failureDrawableId;

    public boolean isForceLoadingDrawable() {
        return forceLoadingDrawable;
    }

    public int getLoadingDrawableId() {
        return loadingDrawableId;
    }

    public int getFailureDrawableId() {
        return failureDrawableId;
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setForceLoadingDrawable(boolean force) {
            options.forceLoadingDrawable = force;
            return this;
        }

        public Builder setLoadingDrawableId(int id) {
            options.loadingDrawableId = id;
            return this;
        }

        public Builder setFailureDrawableId(int id) {
            options.failureDrawableId = id;
            return this;
        }

        public Builder setCircular(boolean circular) {
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
