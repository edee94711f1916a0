/*
 * Builds jars in a temporary folder and checks what JarClassLoader reads from them: the main class
 * from the manifest, running that class's main, and the bean names flagged in per-entry manifest
 * sections. The first test compiles a small class with the system Java compiler, so it needs a JDK
 * rather than a bare runtime.
 */
package com.ti.eps.util.jar;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarClassLoaderTest {
	@TempDir
	Path dir;

	@Test
	void namesRunsAndListsTheBeansOfAJar() throws Exception {
		// main stores its first argument in the system property jar.test, which is the test's only
		// sign that invokeClass ran it.
		Path src = Files.writeString(dir.resolve("M.java"), "package p; public class M { public static void main(String[] a) "
				+ "{ System.setProperty(\"jar.test\", a[0]); } }");
		// The compiler returns 0 on success and writes p/M.class under dir.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(), src.toString()));
		Manifest man = new Manifest();
		man.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		man.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "p.M");
		Attributes bean = new Attributes();
		bean.putValue("Java-Bean", "True");
		// Entry sections keyed by class path mark p/M.class as a bean and p/N.class as not one; N
		// has no class in the jar, and only p.M must be listed.
		man.getEntries().put("p/M.class", bean);
		Attributes notBean = new Attributes();
		notBean.putValue("Java-Bean", "False");
		man.getEntries().put("p/N.class", notBean);
		Path jar = dir.resolve("m.jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar), man)) {
			out.putNextEntry(new JarEntry("p/M.class"));
			out.write(Files.readAllBytes(dir.resolve("p/M.class")));
		}
		JarClassLoader loader = new JarClassLoader(jar.toString(), null);
		assertEquals("p.M", loader.getMainClassName());
		// Runs p.M's main with the given arguments.
		loader.invokeClass("p.M", new String[] { "ran" });
		assertEquals("ran", System.getProperty("jar.test"));
		assertEquals(List.of("p.M"), loader.loadBeans(null).getBeanNames());
	}

	@Test
	void aJarWithoutManifestHasNoMainClassNorBeans() throws Exception {
		Path jar = dir.resolve("e.jar");
		// A JarOutputStream made without a Manifest writes none, so the jar has no main class and
		// no bean sections.
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
			out.putNextEntry(new JarEntry("x.txt"));
		}
		// a path relative to the working folder
		JarClassLoader loader = new JarClassLoader(Path.of("").toAbsolutePath().relativize(jar).toString(), null);
		assertNull(loader.getMainClassName());
		assertEquals(List.of(), loader.loadBeans(null).getBeanNames());
	}
}
