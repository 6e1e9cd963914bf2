// Stand-in for the foamtrace PhotoPicker library's SelectModel, which no registry serves.
package com.foamtrace.photopicker;

public enum SelectModel {
    MULTI
}
