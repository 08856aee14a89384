/*
 * Prepares Android library (AAR) dependencies for a build that has only the JDK and the old aapt.
 * main reads key=value arguments and unpacks the AARs and their jars when a fingerprint file shows
 * the set of AARs changed. It rewrites their XML resources through sanitizeForAapt1, collects the
 * -S, -A and --extra-packages arguments, optionally builds an extra "android" attr apk with
 * frameworkExtra, and ends with aapt package through run. State passes only through local
 * variables and the files under aarDir, classesDir and genDir. Unpacking and sanitizing must
 * finish before aapt reads those res directories.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step for an Android app built with Maven (run by exec-maven-plugin as a single-file
 * Java program: {@code java tools/AarResources.java key=value ...}; JDK only, no other tools).
 *
 * <ol>
 *   <li>Unpacks every *.aar in aarDir (copied there by maven-dependency-plugin) into
 *       aarDir/NAME/ (res/, assets/, AndroidManifest.xml, classes.jar, libs/*.jar).</li>
 *   <li>Unpacks classes.jar and libs/*.jar of each AAR into classesDir, so that javac, kotlinc
 *       and surefire see the AARs' classes (Maven never puts an .aar on a class path).</li>
 *   <li>Makes the AARs' res/ readable by Debian's aapt 10 (which predates aapt2): rewrites
 *       {@code <id name=".."/>} to {@code <item type="id" ../>}, drops {@code format=} on
 *       {@code android:} attrs inside declare-styleable, expands aapt2 {@code <macro>}s, and
 *       turns forward {@code "@id/x"} references in layouts etc. into {@code "@+id/x"}, and
 *       declares {@code <dimen>30%</dimen>} as a fraction item.</li>
 *   <li>aapt 10 only knows framework attrs up to API 29 (framework-res.apk of Debian): builds a
 *       tiny extra "android" package declaring the newer public attrs (android:lStar, ...) with
 *       their real ids, read from android.R$attr in the android-all jar.</li>
 *   <li>Runs aapt: the app's res + every AAR's res (but those named in classesOnly, whose
 *       resources clash with a newer library's and whose used classes need none) -> R.java for
 *       the app package and for every AAR package (--extra-packages), and a binary resources apk
 *       for Robolectric.</li>
 * </ol>
 */
public class AarResources {
    /**
     * Finds the package attribute of the manifest element even across line breaks (DOTALL); the
     * lazy [^>]*? stays inside the opening tag. manifestPackage returns group 1, or null when
     * nothing matches.
     */
    private static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] args) throws Exception {
        // A bare argument maps its key to "". A repeated key keeps its last value, since put
        // overwrites. A missing required key stops the JVM with status 1 through req and fail.
        Map<String, String> a = new LinkedHashMap<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            a.put(eq < 0 ? arg : arg.substring(0, eq), eq < 0 ? "" : arg.substring(eq + 1));
        }
        Path aarDir = Paths.get(req(a, "aarDir"));
        Path classesDir = Paths.get(req(a, "classesDir"));
        Path manifest = Paths.get(req(a, "manifest"));
        Path resDir = Paths.get(req(a, "resDir"));
        Path assetsDir = Paths.get(req(a, "assetsDir"));
        Path genDir = Paths.get(req(a, "genDir"));
        Path outApk = Paths.get(req(a, "outApk"));
        String aapt = a.getOrDefault("aapt", "aapt");
        String frameworkRes = a.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk");
        String maxResVersion = a.getOrDefault("maxResVersion", "29");
        // Split on colons, commas or whitespace. Entries are compared below with AAR file names
        // stripped of their last "-part.aar".
        List<String> classesOnly = List.of(a.getOrDefault("classesOnly", "").split("[:,\\s]+"));

        // Checked before any unpacking, so a missing framework apk stops the build with an install
        // hint rather than a later aapt error.
        if (!Files.isRegularFile(Paths.get(frameworkRes))) {
            fail(frameworkRes + " is missing: apt-get install aapt android-framework-res");
        }

        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting by path makes the fingerprint text and the order of the -S and -A arguments
            // the same on every run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }

        List<String> resArgs = new ArrayList<>();
        List<String> assetArgs = new ArrayList<>();
        // A TreeSet keeps --extra-packages sorted and free of duplicates. For example, two AARs
        // declaring the same package yield one entry.
        TreeSet<String> packages = new TreeSet<>();
        // May be null when the manifest has no package attribute. pkg.equals(null) is then false,
        // so every AAR package is added.
        String appPackage = manifestPackage(manifest);
        // the project's own library packages whose code reads their own R class
        for (String pkg : a.getOrDefault("extraPackages", "").split("[:,\\s]+")) {
            if (!pkg.isEmpty()) {
                packages.add(pkg);
            }
        }
        // The app's own res and assets go ahead of every AAR's in the aapt arguments.
        if (Files.isDirectory(resDir)) {
            resArgs.add("-S");
            resArgs.add(resDir.toString());
        }
        if (Files.isDirectory(assetsDir)) {
            assetArgs.add("-A");
            assetArgs.add(assetsDir.toString());
        }

        Files.createDirectories(classesDir);
        // Unpack + sanitize all AARs again whenever the set of AARs changes (macros cross files).
        StringBuilder fp = new StringBuilder();
        for (Path aar : aars) {
            fp.append(aar.getFileName()).append(' ').append(Files.size(aar)).append(' ')
                    .append(Files.getLastModifiedTime(aar).toMillis()).append('\n');
        }
        Path fpFile = aarDir.resolve("unpacked.txt");
        boolean fresh = !(Files.exists(fpFile) && new String(Files.readAllBytes(fpFile), StandardCharsets.UTF_8).contentEquals(fp));
        if (fresh) {
            // The fingerprint is removed before the work and rewritten only after sanitizing ends.
            // A run that stops midway therefore redoes the whole step next time.
            Files.deleteIfExists(fpFile);
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path dir = aarDir.resolve(name);
                // The AAR's own folder is emptied first, so files of an earlier copy do not
                // survive. classesDir is never cleared: jars are unpacked over it with
                // REPLACE_EXISTING, so where two jars hold the same class file the later one in
                // sorted order wins.
                deleteTree(dir);
                unzip(aar, dir);
                Path classesJar = dir.resolve("classes.jar");
                if (Files.exists(classesJar)) {
                    unzip(classesJar, classesDir);
                }
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path jar : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".jar")).sorted()::iterator) {
                            unzip(jar, classesDir);
                        }
                    }
                }
            }
            // Sanitizing runs once over every unpacked res folder together, because macro
            // definitions are gathered across all of them.
            sanitizeForAapt1(aars.stream().map(x -> aarDir.resolve(x.getFileName().toString().replaceFirst("\\.aar$", "")).resolve("res"))
                    .filter(Files::isDirectory).collect(Collectors.toList()));
            Files.write(fpFile, fp.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Runs on every build, even when nothing was unpacked, since the aapt arguments are
        // rebuilt each time. The regex strips the last hyphen segment, for example
        // "foo-bar-1.2.aar" becomes "foo-bar". Classes of a classesOnly AAR were still unpacked
        // above; only its res, assets and package are left out.
        for (Path aar : aars) {
            if (classesOnly.contains(aar.getFileName().toString().replaceFirst("-[^-]+\\.aar$", ""))) {
                continue;
            }
            Path dir = aarDir.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            Path res = dir.resolve("res");
            // An empty res folder is not passed to aapt.
            if (Files.isDirectory(res) && !isEmpty(res)) {
                resArgs.add("-S");
                resArgs.add(res.toString());
            }
            Path assets = dir.resolve("assets");
            if (Files.isDirectory(assets)) {
                assetArgs.add("-A");
                assetArgs.add(assets.toString());
            }
            Path aarManifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(aarManifest)) {
                String pkg = manifestPackage(aarManifest);
                // A library that shares the app's package is left out, because aapt already writes
                // R for the app package.
                if (pkg != null && !pkg.equals(appPackage)) {
                    packages.add(pkg);
                }
            }
        }

        // genDir is emptied, so R.java files of packages no longer present do not linger.
        deleteTree(genDir);
        Files.createDirectories(genDir);
        Files.createDirectories(outApk.toAbsolutePath().getParent());
        // -f overwrites existing output, -m makes package folders under -J, and --auto-add-overlay
        // lets later -S folders add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", maxResVersion,
                "-M", manifest.toString(), "-I", frameworkRes));
        String androidAll = a.get("androidAllJar");
        if (androidAll != null && !androidAll.isEmpty()) {
            // The extra apk becomes a second -I. When frameworkExtra returns null (no newer
            // attrs), nothing is added.
            Path extraApk = frameworkExtra(aapt, frameworkRes, Paths.get(androidAll), aarDir.resolve("framework-extra"));
            if (extraApk != null) {
                cmd.add("-I");
                cmd.add(extraApk.toString());
            }
        }
        cmd.addAll(resArgs);
        cmd.addAll(assetArgs);
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        cmd.addAll(List.of("-J", genDir.toString(), "-F", outApk.toString()));
        System.out.println("[aar-resources] " + aars.size() + " AARs, R packages: " + appPackage + " + " + packages.size());
        if (a.containsKey("verbose")) {
            System.out.println(String.join(" ", cmd));
        }
        run(cmd, aapt);
    }

    /** Runs aapt, hiding its harmless warnings about the two merged "android" packages. */
    private static String run(List<String> cmd, String aapt) throws InterruptedException {
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            fail("cannot run " + aapt + " (" + e.getMessage() + "): apt-get install aapt android-framework-res");
            return null;
        }
        String out;
        try (InputStream in = p.getInputStream()) {
            out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        int rc = p.waitFor();
        StringBuilder shown = new StringBuilder();
        for (String line : out.split("\n")) {
            if (line.contains("entry count inconsistent") || line.contains("is beyond type entryCount")) {
                continue;
            }
            shown.append(line).append('\n');
        }
        if (rc != 0) {
            System.out.print(shown);
            fail("aapt failed with exit code " + rc + "; command:\n" + String.join(" ", cmd));
        }
        return shown.toString();
    }

    /**
     * Builds an apk of package "android" that declares the public framework attrs which Debian's
     * framework-res.apk (API 29) lacks, with the ids they have in android-all (what Robolectric runs).
     */
    private static Path frameworkExtra(String aapt, String frameworkRes, Path androidAllJar, Path dir) throws Exception {
        // known holds every attr name that the installed framework apk declares. These names are
        // taken from the "spec resource 0x........ android:attr/NAME" lines of aapt dump
        // resources.
        Set<String> known = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]{8} android:attr/(\\w+)")
                .matcher(run(List.of(aapt, "dump", "resources", frameworkRes), aapt));
        while (m.find()) {
            known.add(m.group(1));
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int added = 0;
        // With a null parent, the loader reads android.R$attr from the android-all jar rather than
        // from this program's class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAllJar.toUri().toURL()}, null)) {
            Class<?> attrs = Class.forName("android.R$attr", true, cl);
            for (Field f : attrs.getFields()) {
                // The mask keeps the top 16 bits. For example 0x0101061f & 0xffff0000 gives
                // 0x01010000, so the field is kept, while 0x01020005 gives 0x01020000 and is
                // skipped.
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class && !known.contains(f.getName())
                        && (f.getInt(null) & 0xffff0000) == 0x01010000) { // same type as framework-res attrs
                    xml.append(String.format("  <attr name=\"%s\"/>\n  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n",
                            f.getName(), f.getName(), f.getInt(null)));
                    added++;
                }
            }
        }
        xml.append("</resources>\n");
        // With no missing attrs, nothing is written and main adds no -I.
        if (added == 0) {
            return null;
        }
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.write(dir.resolve("AndroidManifest.xml"), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n").getBytes(StandardCharsets.UTF_8));
        Files.write(dir.resolve("res/values/attrs.xml"), xml.toString().getBytes(StandardCharsets.UTF_8));
        Path apk = dir.resolve("framework-extra.apk");
        // -x asks aapt for extending (non-application) resource ids, matching the framework ids
        // given by the explicit public declarations.
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), aapt);
        System.out.println("[aar-resources] " + added + " framework attrs newer than " + frameworkRes + " added from android-all");
        return apk;
    }

    /**
     * Matches both <id name="x"/> and <id name="x"></id>. An id tag with another attribute after
     * name does not match and is left unchanged.
     */
    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches the opening tag of any attr named android:..., wherever it sits in a values file.
     * Only the format attribute is then removed from that tag.
     */
    private static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    /**
     * Example: <dimen name="w">30%</dimen> becomes <item name="w" type="dimen"
     * format="fraction">30%</item>. A "%p" value is handled the same way.
     */
    private static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    /**
     * The macro body may not contain '<'. The leading whitespace is captured, so removing a macro
     * also removes its indentation.
     */
    private static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    private static final Pattern MACRO_REF = Pattern.compile("@(?:[\\w.]+:)?macro/(\\w+)");

    /** Rewrites aapt2-only constructs of the AARs' resources into what aapt 10 accepts. */
    private static void sanitizeForAapt1(List<Path> resDirs) throws IOException {
        List<Path> files = new ArrayList<>();
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(f -> f.toString().endsWith(".xml")).forEach(files::add);
            }
        }
        Map<String, String> macros = new HashMap<>();
        Map<Path, String> texts = new LinkedHashMap<>();
        for (Path f : files) {
            String t = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            texts.put(f, t);
            if (f.getParent().getFileName().toString().startsWith("values")) {
                Matcher mm = MACRO.matcher(t);
                while (mm.find()) {
                    macros.put(mm.group(1), mm.group(2).trim());
                }
            }
        }
        // Five passes over the map resolve chains of macros at least five deep. Deeper links, and
        // a macro that refers to itself, stay as unexpanded references, and the loop still ends.
        for (int i = 0; i < 5; i++) { // macros may refer to macros
            for (Map.Entry<String, String> e : macros.entrySet()) {
                e.setValue(expandMacros(e.getValue(), macros));
            }
        }
        for (Map.Entry<Path, String> e : texts.entrySet()) {
            String t = e.getValue();
            String n = t;
            // Values files get the tag rewrites. Files in any other folder get only the "@id/ to
            // @+id/" change, and only where a quoted value begins with it.
            if (e.getKey().getParent().getFileName().toString().startsWith("values")) {
                n = ID_TAG.matcher(n).replaceAll("<item type=\"id\" name=\"$1\"/>");
                n = FRACTION_DIMEN.matcher(n).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                n = MACRO.matcher(n).replaceAll("");
                Matcher am = ANDROID_ATTR_WITH_FORMAT.matcher(n);
                StringBuilder sb = new StringBuilder();
                while (am.find()) {
                    am.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(am.group()).replaceAll("")));
                }
                am.appendTail(sb);
                n = sb.toString();
            }
            else {
                // aapt2 accepts forward references to ids declared later with @+id, aapt 10 does not
                n = n.replace("\"@id/", "\"@+id/");
            }
            if (!macros.isEmpty() && n.contains("macro/")) {
                n = expandMacros(n, macros);
            }
            // Only changed files are written back, so untouched files keep their timestamps.
            if (!n.equals(t)) {
                Files.write(e.getKey(), n.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Unknown macro names are left as written. quoteReplacement keeps a '$' or '\' in a macro
     * value from being read as a group reference.
     */
    private static String expandMacros(String text, Map<String, String> macros) {
        Matcher m = MACRO_REF.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Only a missing key fails; "key=" passes an empty string.
     */
    private static String req(Map<String, String> a, String key) {
        String v = a.get(key);
        if (v == null) {
            fail("missing argument " + key + "=...");
        }
        return v;
    }

    /**
     * The JVM exits with status 1, so statements after a call to fail never run.
     */
    private static void fail(String msg) {
        System.err.println("[aar-resources] ERROR: " + msg);
        System.exit(1);
    }

    private static String manifestPackage(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    private static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    /**
     * Each entry is resolved and normalized against the absolute dest. A name that escapes it, for
     * example through "..", throws. Existing files are overwritten, and parent folders are created
     * as needed.
     */
    private static void unzip(Path zip, Path dest) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (InputStream in = Files.newInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                Path out = root.resolve(e.getName()).normalize();
                if (!out.startsWith(root)) {
                    throw new IOException("bad zip entry " + e.getName() + " in " + zip);
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Paths are sorted in reverse order, so a child, whose path compares greater than its
     * parent's, is deleted before the folder that holds it. This lets Files.delete succeed on each
     * folder once it is empty.
     */
    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted((x, y) -> y.compareTo(x))::iterator) {
                Files.delete(p);
            }
        }
    }
}
