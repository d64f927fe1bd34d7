/*
 * Takes the target directory as its only argument. Each AAR is opened in name order, and every
 * entry is read into memory and routed by its path to target/classes, that AAR's staging folder or
 * the shared assets folder. Three things found in each AAR add aapt arguments: its manifest
 * package, whether its classes.jar refers to that package's R, and whether it has res. aapt
 * therefore runs once, after the last AAR, and the properties file is written only if aapt exits
 * with 0.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (generate-sources): puts the AARs that copy-dependencies left in target/aars on the
 * class path (their classes.jar and libs/*.jar unpacked into target/classes), stages their res for
 * Debian's aapt v1 (rewriting what it rejects) and their assets, then runs aapt to make R.java and
 * target/resources.ap_, and writes the test_config.properties that Robolectric reads.
 */
public class Prepare {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath();
        Path root = target.getParent();
        Path classes = target.resolve("classes"), staged = target.resolve("aar-res"), assets = target.resolve("aar-assets");
        // Clearing these drops the res and assets of AARs removed since the last run;
        // target/classes is not cleared.
        deleteTree(staged);
        deleteTree(assets);
        Files.createDirectories(assets);
        // The app's res is the first -S. aapt gives precedence to the first directory holding a
        // resource, so app values win over library ones, and --auto-add-overlay lets later
        // directories add new resources.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", root.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", root.resolve("src/main/res").toString()));
        // Sorted and deduplicated, so the colon-joined --extra-packages list is the same on every
        // run.
        Set<String> packages = new TreeSet<>();
        File[] aars = target.resolve("aars").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Name order fixes the order of the -S arguments and which AAR wins when two write the
        // same class or asset path.
        Arrays.sort(aars);
        for (File aar : aars) {
            String name = aar.getName().replaceAll("\\.aar$", "");
            String pkg = null;
            boolean usesR = false, hasRes = false;
            try (ZipFile zip = new ZipFile(aar)) {
                pkg = manifestPackage(zip);
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(data, classes);
                        // Class files that read a library's R fields name its nested classes, so
                        // package a.b is searched for as the bytes a/b/R$ (as in a/b/R$id). A
                        // match makes aapt write an R class for that package.
                        if (n.equals("classes.jar") && pkg != null) usesR = contains(data, pkg.replace('.', '/') + "/R$");
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        Path out = staged.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        Files.write(out, n.endsWith(".xml") ? rewrite(n, data) : data);
                    } else if (n.startsWith("assets/")) {
                        // The assets/ prefix is dropped, so assets/x/y.ttf lands at
                        // aar-assets/x/y.ttf.
                        Path out = assets.resolve(n.substring("assets/".length()));
                        Files.createDirectories(out.getParent());
                        Files.write(out, data);
                    }
                }
            }
            if (hasRes) command.addAll(List.of("-S", staged.resolve(name).resolve("res").toString()));
            if (usesR && pkg != null && !pkg.equals("androidx.viewpager")) packages.add(pkg);
        }
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        command.addAll(List.of("-A", assets.toString(), "-J", r.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(command).inheritIO().start();
        // A non-zero exit stops the build before the properties file below is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.britetro.briteTroPortal\n");
    }

    /**
     * AAR manifests are text XML, so a regex finds the first package attribute. It returns null
     * when there is no manifest or no attribute, and that AAR then gets no R class.
     */
    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry e = zip.getEntry("AndroidManifest.xml");
        if (e == null) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    /** aapt v1 rejects a few forms that newer tools accept. */
    static byte[] rewrite(String name, byte[] data) {
        // In values folders, including qualified ones like res/values-ar, <id name="x"/> becomes
        // <item type="id" name="x"/>, and a format on an android: attr is dropped, so <attr
        // name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>.
        String s = new String(data, StandardCharsets.UTF_8);
        if (name.startsWith("res/values")) {
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
            s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        } else {
            // In other XML, "@id/x becomes "@+id/x, which declares the id where it is used.
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static boolean contains(byte[] jar, String needle) throws IOException {
        byte[] n = needle.getBytes(StandardCharsets.UTF_8);
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) continue;
                if (indexOf(in.readAllBytes(), n) >= 0) return true;
            }
        }
        return false;
    }

    static int indexOf(byte[] hay, byte[] n) {
        outer:
        for (int i = 0; i <= hay.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (hay[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void unjar(byte[] jar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // META-INF is skipped except .kotlin_module files, which the Kotlin compiler reads
                // to find a library's top-level functions.
                if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue;
                Path out = dir.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, in.readAllBytes());
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var walk = Files.walk(p)) {
            // Reverse path order puts each file before its directory, so directories are empty
            // when deleted; failed deletes are ignored.
            walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
