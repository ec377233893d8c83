/*
 * Prepares the Android build: main always rebuilds the source tree, then redoes the resource work
 * unless the stamp shows nothing changed. The stamp is written last and holds the channel. The
 * three static collections are shared state filled in a fixed order. readFrameworkAttrs must fill
 * frameworkAttrs before any rewriteXml call. collectMacros reads every AAR before any is
 * rewritten, so a macro defined in one library resolves in another. The android attributes
 * rewriteXml cannot find are gathered and declared in a compat values file before aapt runs, and
 * aapt's R.txt then feeds libraryRClasses.
 */
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources) as a single-file Java program:
 *   java -Dandroid.channel=CHANNEL tools/AndroidPrep.java EXTRA_PACKAGES EXCLUDED
 * 1. lays out the compiled source tree: target/src/main (src/main/java) and target/src/stubs (stubs/),
 *    less the files named in EXCLUDED (one a line: path under src/main/java, then the reason);
 * 2. unpacks the classes of each AAR in target/aar (target/aar-test) into target/classes (target/test-classes);
 * 3. rewrites the AAR resources for Debian's aapt (v1, API 29 framework), writes target/AndroidManifest.xml
 *    (the manifest with its placeholder ${CHANNEL} set to the build's channel, as a product flavour's)
 *    and runs aapt over it: R.java of the manifest package and of EXTRA_PACKAGES, a small R.java per
 *    library package, target/resources.ap_;
 * 4. writes Robolectric's test_config.properties (naming target/AndroidManifest.xml).
 * Steps 2-4 are skipped when nothing they read, nor the channel, has changed. Environment: AAPT, ANDROID_FRAMEWORK_RES.
 */
public class AndroidPrep {
    /**
     * Every path here is relative to the working directory, so the program has to be started from
     * the project root.
     */
    static final Path T = Paths.get("target");
    static final String AAPT = System.getenv().getOrDefault("AAPT", "aapt");
    static final String FRAMEWORK = System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES",
            "/usr/share/android-framework-res/framework-res.apk");
    /**
     * Names of the attributes the API 29 framework defines. If this set were empty, rewriteXml
     * would treat every android: attribute as unknown and strip or rename it.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Macro name to macro body, merged across all AARs. A later AAR with the same name replaces an
     * earlier one's body.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * A TreeSet, so the generated compat_attrs.xml lists names in sorted order and is the same
     * from run to run.
     */
    static Set<String> unknownAndroidAttrs = new TreeSet<>();

    public static void main(String[] args) throws Exception {
        // A colon-separated package list, passed to aapt as --extra-packages and used by
        // libraryRClasses to skip those packages.
        String extra = args.length > 0 ? args[0].trim() : "";
        String excluded = args.length > 1 ? args[1] : "";
        String channel = System.getProperty("android.channel", "");
        // Runs before the up-to-date check, so exclusions and source changes apply even when the
        // resource steps are skipped.
        sourceTree(excluded);
        Path stamp = T.resolve("android-prep.stamp");
        List<Path> inputs = List.of(T.resolve("aar"), T.resolve("aar-test"), Paths.get("src/main/res"),
                Paths.get("src/main/assets"), Paths.get("src/main/AndroidManifest.xml"),
                Paths.get("tools/AndroidPrep.java"), Paths.get("pom.xml"));
        // Steps 2-4 are skipped only when all four hold: the stamp exists, target/classes exists,
        // every input is older than the stamp, and the stamp text equals this channel. For
        // example, switching the channel from A to B reruns everything even if no file changed.
        if (Files.exists(stamp) && Files.exists(T.resolve("classes")) && newest(inputs) < Files.getLastModifiedTime(stamp).toMillis()
                && Files.readString(stamp).equals(channel)) {
            System.out.println("AndroidPrep: resources up to date");
            return;
        }
        readFrameworkAttrs();
        List<Aar> aars = new ArrayList<>();
        for (String d : List.of("aar", "aar-test")) {
            Path dir = T.resolve(d);
            // A missing aar or aar-test folder is skipped. Sorting fixes the AAR order, which
            // decides which macro wins and the order of -S folders.
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.list(dir)) {
                for (Path p : s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()))
                    aars.add(unpackAar(p, d.equals("aar") ? T.resolve("classes") : T.resolve("test-classes")));
            }
        }
        Path appRes = T.resolve("app-res");
        deleteTree(appRes);
        copyAppRes(Paths.get("src/main/res"), appRes);
        Path aarRes = T.resolve("aar-res");
        deleteTree(aarRes);
        // All macros are gathered before the first rewrite, so a reference into another library's
        // macros can be replaced.
        for (Aar a : aars) collectMacros(a.zip);
        List<Path> resDirs = new ArrayList<>();
        for (Aar a : aars) {
            // Each AAR gets its own res folder, named after the AAR, so same-named files from two
            // libraries do not overwrite each other.
            Path out = aarRes.resolve(a.name).resolve("res");
            // the pre-AndroidX support library (for the sliding-up panel) brings classes only: its res clash with androidx.core
            if (!a.name.startsWith("support-") && rewriteAarRes(a.zip, out)) resDirs.add(out);
        }
        // The attributes renamed to android_NAME in styleables must exist somewhere for aapt. Each
        // one is declared here with a broad format list, so any value given to it is accepted.
        if (!unknownAndroidAttrs.isEmpty()) {
            Path compat = aarRes.resolve("_compat/res/values");
            Files.createDirectories(compat);
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String n : unknownAndroidAttrs)
                sb.append("  <attr name=\"android_").append(n).append("\" format=\"reference|color|dimension|float|integer|string|boolean\"/>\n");
            Files.writeString(compat.resolve("compat_attrs.xml"), sb.append("</resources>\n"));
            resDirs.add(aarRes.resolve("_compat/res"));
        }
        Path gen = T.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(T.resolve("aapt"));
        Path manifestFile = T.resolve("AndroidManifest.xml");
        // Every ${CHANNEL} is replaced. With no android.channel property, the placeholder becomes
        // an empty string.
        String manifest = Files.readString(Paths.get("src/main/AndroidManifest.xml")).replace("${CHANNEL}", channel);
        Files.writeString(manifestFile, manifest);
        // -m places R.java under package folders in gen. The app's own res folder comes first in
        // the -S list, ahead of each AAR folder.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "-J", gen.toString(),
                "-M", manifestFile.toString(), "-S", appRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // --output-text-symbols writes target/aapt/R.txt, which libraryRClasses reads. run throws
        // if aapt fails, so the stamp is not rewritten.
        cmd.addAll(List.of("--auto-add-overlay", "-I", FRAMEWORK, "-F", T.resolve("resources.ap_").toString(),
                "--output-text-symbols", T.resolve("aapt").toString()));
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extra); }
        run(cmd);
        // This must follow the aapt run, because it takes the resource ids from the R.txt that run
        // produced.
        libraryRClasses(aars, gen, extra);
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        // Stays empty when the manifest has no package attribute; the properties file then has an
        // empty android_custom_package.
        String pkg = pm.find() ? pm.group(1) : "";
        Path cfg = T.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Path root = Paths.get("").toAbsolutePath();
        // Absolute paths let the test runner find the manifest and resource package whatever its
        // working directory.
        Files.writeString(cfg, "android_merged_manifest=" + root.resolve(manifestFile) + "\n"
                + "android_resource_apk=" + root.resolve("target/resources.ap_") + "\n"
                + "android_custom_package=" + pkg + "\n");
        // Written only after every step succeeded. Its modification time is what the next run
        // compares the inputs against.
        Files.writeString(stamp, channel);
        System.out.println("AndroidPrep: " + aars.size() + " AARs, R for " + pkg + (extra.isEmpty() ? "" : ":" + extra)
                + (channel.isEmpty() ? "" : ", channel " + channel));
    }

    // ---- 1. compiled source tree -------------------------------------------------------------
    static void sourceTree(String excluded) throws IOException {
        // Only the first whitespace-separated word of each line is kept. Blank lines and lines
        // starting with # are ignored. For example, "com/x/A.java old code" skips com/x/A.java.
        Set<String> skip = new HashSet<>();
        for (String line : excluded.split("\n")) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            skip.add(l.split("\\s+")[0]);
        }
        // Starts as every excluded name. mirror removes each name it actually meets, so whatever
        // remains names a file that does not exist, and the build fails.
        Set<String> unknown = new TreeSet<>(skip);
        mirror(Paths.get("src/main/java"), T.resolve("src/main"), skip, unknown);
        // The stubs have no exclusions; the throwaway set keeps their paths out of the check
        // above.
        mirror(Paths.get("stubs"), T.resolve("src/stubs"), Set.of(), new HashSet<>());
        if (!unknown.isEmpty()) throw new IllegalStateException("build.excluded names missing files: " + unknown);
        System.out.println("AndroidPrep: " + skip.size() + " first-commit files left out of the build");
    }

    /**
     * The target folder is deleted first, so files removed from the source also vanish from the
     * mirror. Relative paths use '/' so they match the exclusion list on any OS. A hard link is
     * tried first, with a copy when linking fails, for example across file systems.
     */
    static void mirror(Path src, Path dst, Set<String> skip, Set<String> unknown) throws IOException {
        deleteTree(dst);
        Files.createDirectories(dst);
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                unknown.remove(rel);
                if (skip.contains(rel)) continue;
                Path d = dst.resolve(rel);
                Files.createDirectories(d.getParent());
                try { Files.createLink(d, p.toAbsolutePath()); } catch (IOException e) { Files.copy(p, d); }
            }
        }
    }

    // ---- 2. AARs -------------------------------------------------------------------------------
    static class Aar { String name, pkg; Path zip; String rtxt; }

    static Aar unpackAar(Path p, Path classesOut) throws IOException {
        Aar a = new Aar();
        // The name without ".aar" is both the output folder name and what the "support-" test
        // looks at.
        a.name = p.getFileName().toString().replaceAll("\\.aar$", "");
        a.zip = p;
        Files.createDirectories(classesOut);
        try (ZipFile z = new ZipFile(p.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                // classes.jar and every jar under libs/ unpack into the same folder; a later entry
                // with the same path replaces an earlier one.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = z.getInputStream(e)) { unjar(in, classesOut); }
                } else if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(z, e));
                    if (m.find()) a.pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    a.rtxt = read(z, e);
                }
            }
        }
        return a;
    }

    /**
     * Only .class files and META-INF *.kotlin_module files are kept. Multi-release entries under
     * META-INF/versions are dropped. After normalizing, an entry whose path would land outside out
     * is skipped.
     */
    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            boolean kotlinModule = e.getName().startsWith("META-INF/") && e.getName().endsWith(".kotlin_module");
            if (e.isDirectory() || !(e.getName().endsWith(".class") || kotlinModule) || e.getName().startsWith("META-INF/versions/")) continue;
            Path d = out.resolve(e.getName()).normalize();
            if (!d.startsWith(out)) continue;
            Files.createDirectories(d.getParent());
            Files.copy(zin, d, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String read(ZipFile z, ZipEntry e) throws IOException {
        try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes(), "UTF-8"); }
    }

    // ---- 3. resources --------------------------------------------------------------------------
    static void readFrameworkAttrs() throws Exception {
        // aapt's error output is merged into the stream, and the whole stream is read before
        // waitFor, so the child is not left blocked on a full pipe. Each line containing
        // "android:attr/NAME:" adds NAME.
        Process pr = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern p = Pattern.compile("android:attr/([A-Za-z0-9_]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = p.matcher(l);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        pr.waitFor();
    }

    /**
     * A values folder is created even when src/main/res is missing, so aapt always gets an
     * existing -S folder.
     */
    static void copyAppRes(Path src, Path dst) throws IOException {
        Files.createDirectories(dst.resolve("values"));
        if (!Files.isDirectory(src)) return;
        StringBuilder alias = new StringBuilder();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(p);
                // Only files directly under a folder named exactly "navigation" match; qualified
                // folders such as navigation-land are copied unchanged. For example,
                // navigation/main.xml becomes xml/navigation_main.xml, plus an alias item named
                // main of type navigation pointing at @xml/navigation_main.
                if (rel.getNameCount() == 2 && rel.getName(0).toString().equals("navigation")) {
                    String g = rel.getFileName().toString().replaceAll("\\.xml$", "");
                    Path d = dst.resolve("xml/navigation_" + g + ".xml");
                    Files.createDirectories(d.getParent());
                    Files.copy(p, d);
                    alias.append("  <item type=\"navigation\" name=\"").append(g).append("\">@xml/navigation_").append(g).append("</item>\n");
                } else {
                    Path d = dst.resolve(rel.toString());
                    Files.createDirectories(d.getParent());
                    Files.copy(p, d);
                }
            }
        }
        if (alias.length() > 0)
            Files.writeString(dst.resolve("values/navigation_aliases.xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + alias + "</resources>\n");
    }

    /**
     * DOTALL lets a macro body span lines. The lazy .*? stops at the first </macro>, so two macros
     * in one file stay separate.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path aar) throws IOException {
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                if (!e.getName().startsWith("res/values") || !e.getName().endsWith(".xml")) continue;
                Matcher m = MACRO.matcher(read(z, e));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Matches an API-level qualifier at the end of a folder name, such as the 21 in values-v21.
     */
    static final Pattern VERSIONED = Pattern.compile("-v(\\d+)$");

    /**
     * Only entries exactly three path segments deep (res/FOLDER/FILE) are taken. A folder
     * qualified above API 29, such as values-v31 or layout-land-v30, is dropped, while values-v21
     * is kept. Returns false when nothing was written, so an AAR without resources adds no -S
     * folder.
     */
    static boolean rewriteAarRes(Path aar, Path out) throws IOException {
        boolean any = false;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (!n.startsWith("res/") || e.isDirectory()) continue;
                String[] parts = n.split("/");
                if (parts.length != 3) continue;
                Matcher vm = VERSIONED.matcher(parts[1]);
                if (vm.find() && Integer.parseInt(vm.group(1)) > 29) continue;
                Path d = out.resolve(parts[1]).resolve(parts[2]);
                Files.createDirectories(d.getParent());
                // XML files are rewritten, with values mode chosen by the folder name starting
                // with "values"; all other files are copied byte for byte.
                if (n.endsWith(".xml")) Files.writeString(d, rewriteXml(read(z, e), parts[1].startsWith("values")));
                else try (InputStream in = z.getInputStream(e)) { Files.copy(in, d, StandardCopyOption.REPLACE_EXISTING); }
                any = true;
            }
        }
        return any;
    }

    static String rewriteXml(String x, boolean values) {
        // Up to five passes resolve macros whose bodies refer to other macros. An unknown name is
        // put back unchanged, so the text still contains "@macro/" and all five passes run.
        for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
            StringBuffer sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
            m.appendTail(sb);
            x = sb.toString();
        }
        if (values) {
            // Macro definitions are removed from values files once their uses have been replaced.
            x = MACRO.matcher(x).replaceAll("");
            // Both the self-closing <id name="x"/> form and the empty <id name="x"></id> form
            // become <item type="id" name="x"/>.
            x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // A dimen whose body ends in %, for example <dimen name="a">50%</dimen>, becomes <item
            // type="dimen" format="fraction" name="a">50%</item>.
            x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<%]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // android: attributes inside styleables: no format, and ones newer than API 29 renamed
            Matcher m = Pattern.compile("<attr\\s[^>]*name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/?)>").matcher(x);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String a = m.group(1);
                String rep;
                if (frameworkAttrs.contains(a)) rep = "<attr name=\"android:" + a + "\"" + m.group(2) + ">";
                else { unknownAndroidAttrs.add(a); rep = "<attr name=\"android_" + a + "\"" + m.group(2) + ">"; }
                m.appendReplacement(sb, Matcher.quoteReplacement(rep));
            }
            m.appendTail(sb);
            x = sb.toString();
            // style items for attributes the framework does not have
            m = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>").matcher(x);
            sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group(0)) : "");
            m.appendTail(sb);
            x = sb.toString();
        } else {
            // Every @id/ reference becomes @+id/, so aapt creates the id even if no values file
            // declares it. Android attributes that the framework lacks are then removed from each
            // tag.
            x = x.replace("\"@id/", "\"@+id/");
            Matcher m = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"").matcher(x);
            StringBuffer sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group(0)) : "");
            m.appendTail(sb);
            x = sb.toString();
        }
        return x;
    }

    /**
     * Builds an R class for each library package aapt did not write. Each line of a library's
     * R.txt has the form "TYPE type name value"; the value is replaced with the one from the app's
     * aapt R.txt for the same type and name. AARs that share a package merge into one class.
     * TreeMaps keep the types and names sorted.
     */
    static void libraryRClasses(List<Aar> aars, Path gen, String extra) throws IOException {
        Map<String, String> values = new HashMap<>();   // "type name" -> value
        for (String l : Files.readAllLines(T.resolve("aapt/R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[3]);
        }
        // With no extra packages this set holds just the empty string, which matches no package.
        Set<String> own = new HashSet<>(Arrays.asList(extra.split(":")));
        Map<String, Map<String, TreeMap<String, String>>> byPkg = new TreeMap<>();
        for (Aar a : aars) {
            if (a.pkg == null || a.rtxt == null || a.rtxt.isBlank() || own.contains(a.pkg)) continue;
            Map<String, TreeMap<String, String>> types = byPkg.computeIfAbsent(a.pkg, k -> new TreeMap<>());
            for (String l : a.rtxt.split("\n")) {
                String[] f = l.trim().split(" ", 4);
                if (f.length < 4) continue;
                String v = values.get(f[1] + " " + f[2]);
                // A resource missing from the app's R.txt, for example one dropped by
                // rewriteAarRes, gets 0, or an empty array for int[] styleables.
                if (v == null) v = f[0].equals("int[]") ? "{ }" : "0";
                types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[0] + " " + v);
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> e : byPkg.entrySet()) {
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            // A package aapt already generated, such as the manifest package or an extra package,
            // keeps aapt's R.java.
            if (Files.exists(f)) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String> s : t.getValue().entrySet()) {
                    // Each stored value is "TYPE VALUE", split at the first space. For example,
                    // "int 0x7f010001" gives "public static int name = 0x7f010001;", and "int[] {
                    // 0x7f010001 }" gives "public static int[] name = new int[] { 0x7f010001 };".
                    String[] tv = s.getValue().split(" ", 2);
                    sb.append("    public static ").append(tv[0]).append(' ').append(s.getKey()).append(" = ")
                            .append(tv[0].equals("int[]") ? "new int[] " : "").append(tv[1]).append(";\n");
                }
                sb.append("  }\n");
            }
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n"));
        }
    }

    // ---- helpers -------------------------------------------------------------------------------
    static void run(List<String> cmd) throws Exception {
        // inheritIO sends aapt's output straight to the build log. The error message names only
        // the first two words of the command, such as "aapt package".
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }

    /**
     * Walks each path that exists, directories included, and returns the latest modification time
     * in milliseconds, or 0 when none exist.
     */
    static long newest(List<Path> paths) throws IOException {
        long t = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : s.collect(Collectors.toList())) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return t;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each file before its parent folder, so every folder is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
