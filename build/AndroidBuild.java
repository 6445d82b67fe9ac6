/*
 * Extracts every AAR that Maven copied into target/aars, grouped by scope, and builds a single
 * aapt command line as it goes. Each non-test AAR's res folder is added as another -S directory,
 * and its manifest package goes into --extra-packages, so R constants are also generated under
 * those libraries' packages. main keeps the growing command and package lists across all three
 * scope loops. aapt runs only after every AAR has been unpacked, because the command is complete
 * only then. The properties file is written only if aapt exits with 0.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (java build/AndroidBuild.java, from the project's root).
 * Unpacks the classes of each AAR that maven-dependency-plugin copied to target/aars (test-scope
 * ones into target/test-classes), then runs aapt to make R in obberel.trendy and the resources
 * apk, and writes the test_config.properties through which Robolectric finds both.
 */
public class AndroidBuild {
    static final Path TARGET = Path.of("target").toAbsolutePath();
    /**
     * Passed to aapt with -I as the base resource set that app and library resources may
     * reference; the build needs this file to exist at this fixed path.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // -f forces overwriting, -m creates package folders under -J, and --auto-add-overlay lets
        // a later -S directory add resources the earlier ones lack. aapt gives the leftmost -S
        // precedence, so src/main/res, listed first, wins over any AAR resource with the same
        // name.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
                "-J", TARGET.resolve("generated-sources/r").toString(),
                "-F", TARGET.resolve("resources.ap_").toString(),
                "--custom-package", "obberel.trendy", "-S", "src/main/res", "-A", "src/main/assets"));
        List<String> packages = new ArrayList<>();
        // Scopes are visited in a fixed order and AARs sorted by file name, so the -S order, and
        // with it which duplicate resource wins, is the same on every run.
        for (String scope : new String[]{"compile", "runtime", "test"}) {
            Path dir = TARGET.resolve("aars").resolve(scope);
            // A scope with no copied AARs adds nothing.
            if (!Files.isDirectory(dir)) continue;
            // Test-scope classes go to test-classes so they sit only on the test classpath.
            Path classes = TARGET.resolve(scope.equals("test") ? "test-classes" : "classes");
            try (Stream<Path> aars = Files.list(dir)) {
                // The method-reference cast to Iterable lets a for-each loop walk the sorted
                // stream; the try closes the directory listing.
                for (Path aar : (Iterable<Path>) aars.sorted()::iterator) {
                    // Each AAR unpacks into its own folder, named after the AAR file; files with
                    // the same name are replaced.
                    Path out = TARGET.resolve("aar").resolve(aar.getFileName().toString());
                    unzip(Files.newInputStream(aar), out);
                    // classes.jar and any libs entries are all merged into one classes folder,
                    // where a later entry with the same path replaces an earlier one.
                    for (Path jar : jars(out)) unzip(Files.newInputStream(jar), classes);
                    Path res = out.resolve("res");
                    // Test AARs contribute classes only, and an AAR without res contributes
                    // neither an overlay nor a package.
                    if (scope.equals("test") || !Files.isDirectory(res)) continue;
                    command.addAll(List.of("-S", res.toString()));
                    // Only the first package="..." match in the library manifest is used; if
                    // nothing matches, the res folder is still added, but no R is generated for
                    // that package.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(Files.readString(out.resolve("AndroidManifest.xml")));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        // Packages are joined with ':', for example "a.b:c.d".
        command.addAll(List.of("--extra-packages", String.join(":", packages)));
        // aapt writes R.java below this folder, so the folder is created first.
        Files.createDirectories(TARGET.resolve("generated-sources/r"));
        // inheritIO routes aapt's output into the build log, and waitFor blocks until aapt exits.
        int status = new ProcessBuilder(command).inheritIO().start().waitFor();
        if (status != 0) throw new IllegalStateException("aapt failed: " + status);

        // Robolectric reads com/android/tools/test_config.properties from the test classpath,
        // which is why the file goes under test-classes.
        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Absolute paths let the tests find the apk and manifest from any working directory.
        Files.writeString(config, "android_resource_apk=" + TARGET.resolve("resources.ap_")
                + "\nandroid_merged_manifest=" + Path.of("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_custom_package=obberel.trendy\n");
    }

    /**
     * Returns classes.jar first, then every entry in libs in listing order. Paths that don't exist
     * are dropped, so an AAR without classes.jar yields only its libs entries, or an empty list.
     */
    static List<Path> jars(Path aar) throws IOException {
        List<Path> jars = new ArrayList<>(List.of(aar.resolve("classes.jar")));
        Path libs = aar.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { s.forEach(jars::add); }
        jars.removeIf(p -> !Files.exists(p));
        return jars;
    }

    /**
     * Entries are read one at a time. Files.copy reads only to the end of the current entry,
     * because ZipInputStream reports end of stream there. Closing the ZipInputStream also closes
     * the stream passed in, which the callers never close themselves.
     */
    static void unzip(InputStream in, Path to) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path file = to.resolve(e.getName());
                if (e.isDirectory()) { Files.createDirectories(file); continue; }
                // Parent folders are created per file because archives may omit directory entries.
                Files.createDirectories(file.getParent());
                Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
