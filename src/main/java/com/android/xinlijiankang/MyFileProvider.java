/*
 * Subclasses the AndroidX FileProvider without adding or changing any behaviour.
 */
package com.android.xinlijiankang;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
