/*
 * Walks each folder given as an argument for .class files and skips any whose raw bytes lack a
 * support-library name. Each remaining file is passed through ASM with a remapper that renames
 * matching class names to their androidx counterparts, and the result overwrites the file in
 * place. The number of files rewritten is printed at the end.
 */
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import jdk.internal.org.objectweb.asm.ClassReader;
import jdk.internal.org.objectweb.asm.ClassWriter;
import jdk.internal.org.objectweb.asm.commons.ClassRemapper;
import jdk.internal.org.objectweb.asm.commons.Remapper;

/**
 * A minimal Jetifier: rewrites references to the pre-androidx support library into androidx
 * in the .class files under the given folders (in place). Only the classes that old
 * libraries such as arouter-api 1.5.2 use are mapped.
 * Run: java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED
 *           --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED
 *           tools/Jetify.java DIR...
 */
public class Jetify {
    /**
     * A key ending in "/" matches a whole package by prefix. Any other key matches only that exact
     * class or its nested classes ("$…"), so "Fragment" never captures "FragmentActivity" and the
     * unspecified iteration order of Map.of cannot change a result.
     */
    static final Map<String, String> PREFIXES = Map.of(
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity",
            "android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat",
            "android/support/annotation/", "androidx/annotation/");

    /**
     * This is a cheap text prefilter over the whole file. The "Fragment" branch also finds
     * "FragmentActivity", because find() accepts a match at any prefix.
     */
    static final java.util.regex.Pattern NEEDS = java.util.regex.Pattern.compile(
            "android/support/(v4/app/(ActivityCompat|ActivityOptionsCompat|Fragment)|v4/content/ContextCompat|annotation/)");

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : PREFIXES.entrySet()) {
                    String k = e.getKey();
                    if (k.endsWith("/") ? name.startsWith(k)
                            : name.equals(k) || name.startsWith(k + "$")) {
                        // For example, "android/support/v4/app/Fragment$SavedState" becomes
                        // "androidx/fragment/app/Fragment$SavedState", and
                        // "android/support/annotation/NonNull" becomes
                        // "androidx/annotation/NonNull".
                        return e.getValue() + name.substring(k.length());
                    }
                }
                return name;
            }
        };
        int changed = 0;
        for (String dir : args) {
            List<Path> classes;
            // The stream is closed and the list is collected before any file is rewritten.
            try (Stream<Path> s = Files.walk(Path.of(dir))) {
                classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) {
                byte[] in = Files.readAllBytes(p);
                // ISO-8859-1 maps every byte to exactly one char, so ASCII class names in the
                // constant pool appear verbatim in the searched text.
                if (!NEEDS.matcher(new String(in, java.nio.charset.StandardCharsets.ISO_8859_1)).find()) {
                    continue;
                }
                ClassReader reader = new ClassReader(in);
                // With flags 0, ASM recomputes neither frames nor max sizes, so the visited values
                // are written back with only the names changed.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // Any file that passed the prefilter is rewritten and counted, even when the text
                // match came from something the remapper leaves alone.
                Files.write(p, writer.toByteArray());
                changed++;
            }
        }
        System.out.println("jetify: rewrote " + changed + " classes");
    }
}
