// Stand-in for the foamtrace PhotoPicker library's ImageCaptureManager, which no registry serves
// (the app only declares a field of this type).
package com.foamtrace.photopicker;

public class ImageCaptureManager {
}
