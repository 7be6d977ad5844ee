// Build step run by Maven (exec-maven-plugin, generate-sources) as a single-file Java program.
// 1. Copies src/main/java to target/app-src, less the files listed in build/excluded.txt.
// 2. Unpacks each AAR's classes.jar and libs/*.jar onto the class path (target/classes, test AARs into
//    target/test-classes) and its res/ into target/aar-res, rewritten so that Debian's aapt1 accepts it.
// 3. Runs aapt: R classes for the app and every library package, and target/resources.ap_ for Robolectric.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs as one pass from main. Its steps share the two static paths and the MACROS map, so they
 * must run in main's order.
 */
public class Prep {
    /**
     * Set once in main; every other method resolves its paths against these two.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // args[0] is the project root. Making it absolute keeps every path given to aapt absolute.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        copySources();
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // The order of aars.txt matters: unzipClasses skips files that already exist, so for a
        // duplicated class the first AAR listed wins.
        for (String aar : classpath("aars.txt")) unpack(Paths.get(aar), target.resolve("classes"), packages, resDirs);
        // Test AARs also listed in aars.txt are skipped. The other test AARs get null lists, so
        // their manifests and resources are ignored.
        Set<String> mainAars = new HashSet<>(classpath("aars.txt"));
        for (String aar : classpath("test-aars.txt"))
            if (!mainAars.contains(aar)) unpack(Paths.get(aar), target.resolve("test-classes"), null, null);
        // Runs after all unpacking, because it needs the full package and resource lists and the
        // complete MACROS map.
        aapt(packages, resDirs);
    }

    /**
     * Reads a list joined by the platform path separator. A missing or blank file gives an empty
     * list; "a.aar:b.aar" on Unix gives two entries.
     */
    static List<String> classpath(String file) throws IOException {
        Path p = target.resolve(file);
        if (!Files.exists(p)) return List.of();
        String s = Files.readString(p).trim();
        return s.isEmpty() ? List.of() : Arrays.asList(s.split(File.pathSeparator));
    }

    static void copySources() throws IOException {
        Set<String> excluded = new HashSet<>();
        // The file must exist, or readAllLines throws. Blank lines and lines starting with # are
        // ignored.
        for (String line : Files.readAllLines(base.resolve("build/excluded.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
        }
        Path out = target.resolve("app-src");
        // Cleared first because Files.copy without REPLACE_EXISTING throws
        // FileAlreadyExistsException on a rerun.
        deleteTree(out);
        copyTree(base.resolve("src/main/java"), out, excluded);
        // Stand-ins for libraries that the registry doesn't serve compile with the app (stubs/server is apart).
        for (String lib : List.of("firebase")) {
            // Copied into the same output, so a relative path that also exists under src/main/java
            // makes Files.copy throw.
            Path stub = base.resolve("stubs").resolve(lib).resolve("src/main/java");
            if (Files.isDirectory(stub)) copyTree(stub, out, Set.of());
        }
    }

    static void copyTree(Path src, Path out, Set<String> excluded) throws IOException {
        try (Stream<Path> files = Files.walk(src)) {
            // The Iterable cast lets the loop body throw IOException, which a stream lambda could
            // not.
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // The relative path uses the platform separator, so entries in excluded.txt match
                // only when written with it.
                String rel = src.relativize(f).toString();
                if (excluded.contains(rel)) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts "a/b" before "a", so each directory is already empty when it is
            // deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void unpack(Path aar, Path classes, List<String> packages, List<Path> resDirs) throws IOException {
        // Only a trailing ".aar" is stripped; two AARs with the same file name share one aar-res
        // folder.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path res = target.resolve("aar-res").resolve(name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                // Any path that starts with libs/ and ends in .jar matches, nested folders
                // included.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipClasses(in, classes); }
                } else if (packages != null && n.equals("AndroidManifest.xml")) {
                    // Reads the package attribute as plain text; a manifest without one adds
                    // nothing.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                    if (m.find()) packages.add(m.group(1));
                } else if (resDirs != null && n.startsWith("res/") && !e.isDirectory()) {
                    // The qualifier folder: "res/values-v31/values.xml" gives "values-v31".
                    String dir = n.split("/")[1];
                    Matcher v = Pattern.compile("-v(\\d+)").matcher(dir);
                    // Folders with an API qualifier of 30 or more are dropped: "values-v31" is
                    // skipped, while "drawable-v21" is kept.
                    if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                    Path dest = res.resolve(n);
                    Files.createDirectories(dest.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML is decoded and rewritten; every other resource is written byte for
                    // byte.
                    if (n.endsWith(".xml")) data = rewrite(dir, new String(data, "UTF-8")).getBytes("UTF-8");
                    Files.write(dest, data);
                }
            }
        }
        // Added only when at least one resource was written.
        if (resDirs != null && Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res"));
    }

    static void unzipClasses(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // In the filter below, && binds tighter than ||, so .class files under META-INF are
            // dropped while .kotlin_module files there are kept.
            String n = e.getName();
            // Kotlin needs the .kotlin_module files to see top-level functions of the AARs' classes.
            if (e.isDirectory() || !(n.endsWith(".class") && !n.startsWith("META-INF/") || n.endsWith(".kotlin_module"))) continue;
            Path dest = classes.resolve(n);
            // The first copy wins, and this also keeps a rerun from throwing.
            if (Files.exists(dest)) continue;
            Files.createDirectories(dest.getParent());
            // Copies only the current entry's bytes.
            Files.copy(zin, dest);
        }
    }

    /**
     * Filled by rewrite during unpacking and read by inlineMacros in aapt. A later macro with the
     * same name replaces the earlier one.
     */
    static final Map<String, String> MACROS = new HashMap<>();

    // aapt1 can't read some newer resource syntax: rewrite it to the older equivalent.
    static String rewrite(String dir, String xml) {
        // Collected before the strip below; values are trimmed, and only bodies without nested
        // tags match.
        Matcher mac = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(xml);
        while (mac.find()) MACROS.put(mac.group(1), mac.group(2).trim());
        xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        // For example, <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id name=", "<item type=\"id\" name=");
        // <dimen name="w">50%</dimen> becomes a fraction item holding 50%.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // This line and the next drop format from redeclared android: attributes, whether format
        // comes after the name or before it.
        xml = xml.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]+\"", "$1");
        xml = xml.replaceAll("<attr format=\"[^\"]+\" (name=\"android:[^\"]+\")", "<attr $1");
        // The bare android:lStar declaration becomes a local float attribute named android_lStar.
        xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        // Outside values folders, "@id/title" becomes "@+id/title", so the id is declared where it
        // is used.
        if (!dir.startsWith("values")) xml = xml.replace("\"@id/", "\"@+id/");
        return xml;
    }

    static String inlineMacros(String xml) {
        // An unknown macro name is left as its original text, and quoteReplacement keeps $ and \
        // in values literal.
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(MACROS.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb);
        return sb.toString();
    }

    static void aapt(List<String> packages, List<Path> resDirs) throws Exception {
        // Only AAR resource folders are scanned, and only files that mention @macro/ are
        // rewritten.
        for (Path dir : resDirs) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    String xml = Files.readString(f);
                    if (xml.contains("@macro/")) Files.writeString(f, inlineMacros(xml));
                }
            }
        }
        Path gen = target.resolve("r-gen");
        // Cleared so that R.java files from an earlier run are not copied again.
        deleteTree(gen);
        Files.createDirectories(gen);
        // The framework resources come from a fixed system path, so aapt needs that file
        // installed.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        // AAR folders follow the app's own res folder, in the order of aars.txt.
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // TreeSet sorts and removes duplicates, so ["b.lib","a.lib","b.lib"] joins to
        // "a.lib:b.lib" on every run. The app's own package is removed because its R comes from
        // the -M manifest.
        Set<String> extra = new TreeSet<>(packages);
        extra.remove("app.velvilin.lite");
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        // aapt prints to the build console, and a nonzero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed");
        Path out = target.resolve("app-src");
        try (Stream<Path> s = Files.walk(gen)) {
            // Each R.java lands in app-src at the same package path it had under r-gen.
            for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith("R.java"))::iterator) {
                Path dest = out.resolve(gen.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                Files.writeString(dest, Files.readString(f).replaceAll("(?s)/\\*\\*.*?\\*/", ""));
            }
        }
    }
}
