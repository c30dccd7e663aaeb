/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package com.galsavio.teach.utils;

import androidx.core.content.FileProvider;

public class ApkProvider extends FileProvider {
}
