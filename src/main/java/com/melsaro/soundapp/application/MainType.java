/*
 * Enumerates three kinds, HEADER, FOOTER and LIST, with no extra data.
 */
package com.melsaro.soundapp.application;

public enum MainType {
    HEADER,
    FOOTER,
    LIST
}
