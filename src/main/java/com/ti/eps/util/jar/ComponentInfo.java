package com.ti.eps.util.jar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * The beans of a jar: the classes that its manifest marks <code>Java-Bean: True</code>.
 */
public class ComponentInfo {
	private final List<String> m_beanNames = new ArrayList<>();

	/**
	 * @param loader the loader of the jar
	 * @param manifest the jar's manifest, or null when it has none
	 */
	public ComponentInfo(JarClassLoader loader, Manifest manifest) {
		// With no manifest the bean list stays empty.
		if (manifest == null) {
			return;
		}
		for (Map.Entry<String, Attributes> e : manifest.getEntries().entrySet()) {
			String name = e.getKey();
			// Only entries ending in .class whose Java-Bean value is "True", case ignored, count;
			// a missing value gives null and does not count.
			if (name.endsWith(".class") && "True".equalsIgnoreCase(e.getValue().getValue("Java-Bean"))) {
				// Drops the six characters of ".class" and turns slashes into dots.
				m_beanNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
			}
		}
	}

	/**
	 * @return the class names of the beans, e.g. a.b.C for the entry a/b/C.class
	 */
	public List<String> getBeanNames() {
		// The list itself is returned, so changes through it change this object.
		return m_beanNames;
	}
}
