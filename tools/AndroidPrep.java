// Android build step for a plain Maven build (no Android Gradle Plugin, no SDK).
// Run by exec-maven-plugin at generate-sources as:  java tools/AndroidPrep.java key=value ...
// Keys: basedir, target (build directory), mainAars (file with ':'-separated .aar paths, dependency order),
//       testAars (same, all scopes), package, aapt2, androidJar, minSdk, targetSdk.
// It: 1) unpacks each main AAR's classes.jar (+ libs/*.jar) into target/classes and each
//        test-only AAR's classes into target/test-classes (Maven puts no AAR on a class path);
//     2) merges the library manifests into src/main/AndroidManifest.xml;
//     3) compiles src/main/res and every AAR's res with aapt2 and links them (overlays, in
//        dependency order, app last) into target/android/resources.ap_ + R.java (final ids)
//        for the app package, and an R.java per library package from the library's R.txt;
//     4) writes com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrep {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Each argument is split at its first '=', so "a=b=c" gives key "a" and value "b=c", and a
    // repeated key keeps its last value. An argument with no '=' makes indexOf return -1, and
    // substring then throws.
    for (String a : args) { int i = a.indexOf('='); o.put(a.substring(0, i), a.substring(i + 1)); }
    // Every later path is resolved against this absolute base, so "basedir" must be given.
    Path base = Paths.get(o.get("basedir")).toAbsolutePath();
    Path target = Paths.get(o.getOrDefault("target", base.resolve("target").toString())).toAbsolutePath();
    Path work = target.resolve("android");
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path genR = target.resolve("generated-sources/r");
    Path genTestRes = target.resolve("generated-test-resources");
    String pkg = o.get("package");
    String aapt2 = o.getOrDefault("aapt2", "aapt2");
    String androidJar = o.getOrDefault("androidJar", "/usr/share/android-framework-res/framework-res.apk");
    long t0 = System.currentTimeMillis();

    // Only the generated trees are cleared: stale flat archives, R.txt and library R sources are
    // removed. Class output directories are left in place and unpacked entries overwrite them.
    deleteTree(work); deleteTree(genR);
    Files.createDirectories(work.resolve("flat"));
    List<Path> mainAars = readCp(o.get("mainAars"));
    List<Path> allAars = readCp(o.get("testAars"));
    // removeAll compares Path objects, so an AAR counts as test-only only if its path is spelled
    // differently from every main entry.
    List<Path> testOnly = new ArrayList<>(allAars); testOnly.removeAll(mainAars);

    // 1) unpack AARs
    List<Lib> libs = new ArrayList<>();
    // Only main AARs become Lib entries, in dependency order. That order decides manifest
    // precedence and overlay order. Test-only AARs add classes but no manifest, resources or R
    // class.
    for (Path aar : mainAars) libs.add(unpackAar(aar, work.resolve("aars"), classes));
    for (Path aar : testOnly) unpackAar(aar, work.resolve("aars-test"), testClasses);

    // 2) merged manifest
    Path manifest = work.resolve("AndroidManifest.xml");
    // Because mergeManifests keeps the first declaration of each key, the app wins over every
    // library, and an earlier library wins over a later one.
    mergeManifests(base.resolve("src/main/AndroidManifest.xml"), libs, pkg, manifest);

    // 3) resources: aapt2 compile each res dir, then one link with overlays (deps first, app last)
    List<String> link = new ArrayList<>(List.of(aapt2, "link", "-I", androidJar, "--manifest", manifest.toString(),
        "-o", work.resolve("resources.ap_").toString(), "--java", genR.toString(), "--auto-add-overlay",
        "--min-sdk-version", o.getOrDefault("minSdk", "21"), "--target-sdk-version", o.getOrDefault("targetSdk", "29"),
        "--output-text-symbols", work.resolve("R.txt").toString()));
    // Each -R overlays the ones before it, so a later library overrides an earlier one. The app's
    // resources, added after this loop, override them all.
    for (Lib l : libs) {
      // A null res means the AAR had no res files, so it adds no overlay.
      if (l.res == null) continue;
      Path flat = work.resolve("flat/" + l.name + ".zip");
      run(aapt2, "compile", "--dir", l.res.toString(), "-o", flat.toString());
      link.add("-R"); link.add(flat.toString());
    }
    Path appRes = base.resolve("src/main/res");
    if (Files.isDirectory(appRes)) {
      Path flat = work.resolve("flat/app.zip");
      run(aapt2, "compile", "--dir", appRes.toString(), "-o", flat.toString());
      link.add("-R"); link.add(flat.toString());
    }
    Path assets = base.resolve("src/main/assets");
    // Assets are not compiled; aapt2 packs them as they are.
    if (Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); }
    // If aapt2 fails, run throws and stops the build before any R class or properties file is
    // written.
    run(link.toArray(new String[0]));

    // R for each library package, from the library's own R.txt and the app's final values
    Map<String, String> values = new HashMap<>();
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      // A line such as "int id foo 0x7f080001" is keyed "id foo". The limit of 4 keeps a styleable
      // array value like "{ 0x7f01, 0x7f02 }" whole in p[3].
      String[] p = line.split(" ", 4);
      if (p.length == 4) values.put(p[1] + " " + p[2], line);
    }
    Map<String, List<Path>> rTxtByPackage = new LinkedHashMap<>();
    // Libraries sharing the app package are skipped because aapt2 --java already writes that R.
    // AARs with the same package are gathered into one R class.
    for (Lib l : libs) if (l.rTxt != null && !l.pkg.equals(pkg)) rTxtByPackage.computeIfAbsent(l.pkg, k -> new ArrayList<>()).add(l.rTxt);
    for (Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet()) writeLibraryR(e.getKey(), e.getValue(), values, genR);

    // 4) Robolectric build-system API file
    Path cfg = genTestRes.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg,
        "android_merged_manifest=" + manifest + "\n" +
        "android_resource_apk=" + work.resolve("resources.ap_") + "\n" +
        "android_custom_package=" + pkg + "\n");
    System.out.printf("[AndroidPrep] %d AARs (%d test-only), %d library R classes, %d ms%n",
        mainAars.size(), testOnly.size(), rTxtByPackage.size(), System.currentTimeMillis() - t0);
  }

  /**
   * name is the AAR file name without ".aar"; dir is its unpack directory. res and rTxt stay null
   * when absent or empty, and pkg comes from the manifest's package attribute.
   */
  static class Lib { String name, pkg; Path dir, res, rTxt; }

  static List<Path> readCp(String file) throws IOException {
    List<Path> r = new ArrayList<>();
    // A missing key or missing file yields an empty list. Entries are split on File.pathSeparator,
    // and only ".aar" entries are kept.
    if (file == null || !Files.exists(Paths.get(file))) return r;
    for (String s : Files.readString(Paths.get(file)).trim().split(File.pathSeparator))
      if (!s.isBlank() && s.endsWith(".aar")) r.add(Paths.get(s.trim()));
    return r;
  }

  static Lib unpackAar(Path aar, Path into, Path classesDir) throws IOException {
    Lib l = new Lib();
    // For example, "foo-1.2.aar" gives the name "foo-1.2", which also names its unpack directory
    // and flat archive.
    l.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    l.dir = into.resolve(l.name);
    unzip(Files.newInputStream(aar), l.dir, n -> true);
    Path cj = l.dir.resolve("classes.jar");
    List<Path> jars = new ArrayList<>();
    if (Files.exists(cj)) jars.add(cj);
    Path libsDir = l.dir.resolve("libs");
    if (Files.isDirectory(libsDir)) try (var s = Files.list(libsDir)) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
    // classes.jar and all libs jars are unpacked into the same directory, and a later jar
    // overwrites same-named entries. Jar manifests are skipped so none is copied into the class
    // output.
    for (Path j : jars) unzip(Files.newInputStream(j), classesDir, n -> !n.equals("META-INF/MANIFEST.MF"));
    Path res = l.dir.resolve("res");
    // res is set only if the tree holds at least one regular file, so a res tree of empty
    // directories is never compiled.
    if (Files.isDirectory(res)) try (var s = Files.walk(res)) { if (s.anyMatch(Files::isRegularFile)) l.res = res; }
    Path rTxt = l.dir.resolve("R.txt");
    if (Files.exists(rTxt) && Files.size(rTxt) > 0) l.rTxt = rTxt;
    // The first package="..." in the raw manifest text is taken, with no XML parsing. pkg stays
    // null if none is found.
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(l.dir.resolve("AndroidManifest.xml")));
    l.pkg = m.find() ? m.group(1) : null;
    return l;
  }

  interface NameFilter { boolean accept(String name); }

  static void unzip(InputStream in, Path dest, NameFilter f) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path p = dest.resolve(e.getName()).normalize();
        // An entry whose normalized path leaves dest, such as "../x", is skipped, as is any name
        // the filter rejects.
        if (!p.startsWith(dest) || !f.accept(e.getName())) continue;
        if (e.isDirectory()) { Files.createDirectories(p); continue; }
        Files.createDirectories(p.getParent());
        // Files.copy reads from z only up to the end of the current entry.
        Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // Minimal manifest merger: copies the libraries' permissions, features, queries and
  // <application> components into the app manifest (names made absolute, placeholders filled).
  static void mergeManifests(Path appManifest, List<Lib> libs, String pkg, Path out) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness is required for the getAttributeNS lookups in key and absolutize.
    f.setNamespaceAware(true);
    Document app = f.newDocumentBuilder().parse(appManifest.toFile());
    Element root = app.getDocumentElement();
    if (!root.hasAttribute("package")) root.setAttribute("package", pkg);
    Element application = (Element) root.getElementsByTagName("application").item(0);
    Set<String> seen = new HashSet<>();
    // seen is seeded with the app's own declarations, so a library entry with the same tag and
    // name is dropped. The app's relative names resolve against pkg.
    for (Element e : children(root)) seen.add(key(e, pkg));
    for (Element e : children(application)) seen.add(key(e, pkg));
    for (Lib l : libs) {
      Document lib = f.newDocumentBuilder().parse(l.dir.resolve("AndroidManifest.xml").toFile());
      for (Element e : children(lib.getDocumentElement())) {
        String tag = e.getTagName();
        if (tag.equals("application")) {
          for (Element c : children(e)) {
            // Relative names are made absolute with the library package before keying and
            // importing. Otherwise ".Foo" would resolve against the app package.
            absolutize(c, l.pkg);
            if (seen.add(key(c, l.pkg))) application.appendChild(fill(app.importNode(c, true), pkg));
          }
        } else if (tag.matches("uses-permission|uses-permission-sdk-23|permission|uses-feature|queries")) {
          if (seen.add(key(e, l.pkg))) root.insertBefore(fill(app.importNode(e, true), pkg), application);
        }
      }
    }
    Files.createDirectories(out.getParent());
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.transform(new DOMSource(app), new StreamResult(out.toFile()));
  }

  static List<Element> children(Element e) {
    List<Element> r = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
    return r;
  }

  /**
   * The key is the tag plus android:name, with a leading dot resolved. For example, <activity
   * android:name=".Main"> with package com.x gives "activity:com.x.Main". A missing name yields
   * "", so a random UUID is used instead, which makes nameless elements such as queries always
   * unique and always copied.
   */
  static String key(Element e, String pkg) {
    String n = e.getAttributeNS(ANDROID_NS, "name");
    if (n.startsWith(".")) n = pkg + n;
    return e.getTagName() + ":" + (n.isEmpty() ? UUID.randomUUID().toString() : n);
  }

  static void absolutize(Element e, String libPkg) {
    String n = e.getAttributeNS(ANDROID_NS, "name");
    // Writing the qualified name "android:name" replaces the existing attribute's value.
    if (n.startsWith(".")) e.setAttributeNS(ANDROID_NS, "android:name", libPkg + n);
  }

  /**
   * Only attribute values are rewritten, recursively through child elements. For example,
   * "${applicationId}.provider" becomes "com.x.provider"; text nodes are left as they are.
   */
  static Node fill(Node n, String pkg) {
    if (n instanceof Element) {
      NamedNodeMap at = n.getAttributes();
      for (int i = 0; i < at.getLength(); i++) {
        Attr a = (Attr) at.item(i);
        a.setValue(a.getValue().replace("${applicationId}", pkg));
      }
      for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) fill(c, pkg);
    }
    return n;
  }

  // R class of a library package: the symbols of its R.txt, with the values of the final (app) table.
  static void writeLibraryR(String libPkg, List<Path> rTxts, Map<String, String> values, Path genR) throws IOException {
    // TreeMaps sort types and fields, and a symbol listed in several R.txt files collapses into a
    // single field.
    Map<String, Map<String, String>> byType = new TreeMap<>();
    for (Path rTxt : rTxts) for (String line : Files.readAllLines(rTxt)) {
      String[] p = line.split(" ", 4);
      if (p.length < 4) continue;
      String v = values.get(p[1] + " " + p[2]);
      if (v == null) continue; // not in the final table
      String[] q = v.split(" ", 4);
      // The type and value come from the app table. For int[], braces are stripped and re-added,
      // so "{ 0x7f01, 0x7f02 }" becomes the initializer "{ 0x7f01, 0x7f02 }".
      String value = q[0].equals("int[]") ? "{ " + q[3].replaceAll("[{}]", "").trim() + " }" : q[3];
      byType.computeIfAbsent(p[1], k -> new TreeMap<>())
          .put(p[2], "    public static final " + q[0] + " " + p[2] + " = " + value + ";\n");
    }
    StringBuilder src = new StringBuilder("package " + libPkg + ";\n\npublic final class R {\n");
    byType.forEach((type, fields) -> {
      src.append("  public static final class ").append(type).append(" {\n");
      fields.values().forEach(src::append);
      src.append("  }\n");
    });
    src.append("}\n");
    // For example, package com.lib is written to com/lib/R.java under genR.
    Path out = genR.resolve(libPkg.replace('.', '/') + "/R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, src);
  }

  static void run(String... cmd) throws IOException, InterruptedException {
    // stderr is merged into stdout so that one readAllBytes drains all output before waitFor.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    if (p.waitFor() != 0) {
      System.err.println(out);
      // On failure the collected output goes to stderr, and the exception carries the exit code
      // and the full command.
      throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd));
    }
    if (!out.isBlank()) System.out.print(out);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Sorting paths in reverse puts children before their parents, so each directory is already
    // empty when it is deleted.
    try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }
}
