/*
 * Makes each DexFile construction a no-op and has entries() list route class names gathered from
 * the JVM class path, whatever file was named. routeClasses splits java.class.path, and scan
 * handles each entry. In a directory it reads the routes package folder, and in a jar it filters
 * the entry names, then follows the jar manifest's Class-Path recursively. A visited-path set
 * prevents loops, and an insertion-ordered set drops duplicate class names.
 */
package com.android.xinlijiankang.test;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no dex files. ARouter's ClassUtils opens the APK with new DexFile(path) and
 * lists its classes to find its generated route tables. This shadow answers with the classes
 * under com.alibaba.android.arouter.routes found on the JVM class path (directories and jars,
 * including the jars named by a surefire manifest-only booter jar).
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * Slash-separated so it matches jar entry names and directory paths; results are turned into
     * dotted class names.
     */
    static final String PREFIX = "com/alibaba/android/arouter/routes/";

    /**
     * No file is opened, so any path works, including one that does not exist.
     */
    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected void __constructor__(File file) {}

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        // Loading through loadDex fails at once, naming the path; only the constructors work.
        throw new IllegalStateException("no dex under Robolectric: " + sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        // Rescans the class path on every call.
        return Collections.enumeration(routeClasses());
    }

    @Implementation
    protected void close() {}

    /**
     * Each call builds fresh sets, so results never carry over between calls.
     */
    public static synchronized List<String> routeClasses() {
        Set<String> names = new LinkedHashSet<>();
        Set<String> seen = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            scan(new File(entry), names, seen);
        }
        return new ArrayList<>(names);
    }

    private static void scan(File f, Set<String> names, Set<String> seen) {
        // Set.add returns false for an already visited absolute path, which stops manifests that
        // name each other.
        if (!seen.add(f.getAbsolutePath())) return;
        if (f.isDirectory()) {
            File[] files = new File(f, PREFIX).listFiles();
            // listFiles returns null when the routes folder is missing.
            if (files == null) return;
            for (File c : files) {
                if (c.getName().endsWith(".class")) {
                    String n = c.getName();
                    // Strips the six characters of ".class", so "X.class" becomes
                    // com.alibaba.android.arouter.routes.X.
                    names.add((PREFIX + n.substring(0, n.length() - 6)).replace('/', '.'));
                }
            }
        } else if (f.isFile()) {
            try (JarFile jar = new JarFile(f)) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    // Only classes directly in the package count, so "routes/sub/A.class" is
                    // skipped, as in the directory case.
                    if (n.startsWith(PREFIX) && n.endsWith(".class") && n.indexOf('/', PREFIX.length()) < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
                Manifest mf = jar.getManifest();
                String cp = mf == null ? null : mf.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                if (cp != null) {
                    // Class-Path holds space-separated URLs.
                    for (String u : cp.trim().split("\\s+")) {
                        try {
                            // Relative URLs resolve against the jar's own folder, so "lib/a.jar"
                            // means lib/a.jar beside this jar. Any entry that cannot be read as a
                            // file is skipped.
                            scan(new File(new java.net.URI(u).isAbsolute() ? new java.net.URI(u) : f.getParentFile().toURI().resolve(u)), names, seen);
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (IOException ignored) {
            }
        }
    }
}
