/*
 * Loads classes from a single jar given as a path or URL and reads that jar's manifest.
 * getMainClassName and loadBeans both reach the manifest through a jar: URL built from the stored
 * url, while invokeClass loads a class and runs its static main with the given arguments.
 */
package com.ti.eps.util.jar;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;

public class JarClassLoader extends URLClassLoader {
    private static final Logger LOGGER = Logger.getLogger( JarClassLoader.class.getName());

    public JarClassLoader(String jar, ClassLoader parent) throws MalformedURLException, URISyntaxException {
	// The path is made absolute before becoming a file URI, so a relative name resolves against
	// the working directory.
	this(new URI("file", "", new File(jar).getAbsolutePath(), null).toURL(), parent);

    }

    public JarClassLoader(URL url, ClassLoader parent) {
	super(new URL[] { url }, parent);
	this.url = url;
    }

    public String getMainClassName() throws IOException, URISyntaxException {
	// Wrapping as jar:<url>!/ addresses the jar root, whose connection exposes the manifest's main
	// attributes; null is returned when there are none.
	URI jar = new URI("jar:" + url + "!/");
	URL u = jar.toURL();
	JarURLConnection uc = (JarURLConnection) u.openConnection();
	Attributes attr = uc.getMainAttributes();
	return attr != null ? attr.getValue(Attributes.Name.MAIN_CLASS) : null;
    }

    public void invokeClass(String name, String[] args) throws ClassNotFoundException, NoSuchMethodException,
	    InvocationTargetException {

	Class<?> c = loadClass(name);

	Method m = c.getMethod("main", new Class[] { args.getClass() });
	m.setAccessible(true);
	int mod = m.getModifiers();
	// A main that is not public, static and void is reported as NoSuchMethodException, the same as
	// a missing one.
	if ((m.getReturnType() != Void.TYPE) || !Modifier.isStatic(mod)
		|| !Modifier.isPublic(mod)) {
	    throw new NoSuchMethodException("main");
	}
	try {
	    // Wrapping args in an Object array passes it as the single String[] parameter instead of
	    // spreading it as separate arguments.
	    m.invoke(null, new Object[] { args });
	} catch (IllegalAccessException e) {
	    // This should not happen, as we have disabled access checks
	    LOGGER.log(Level.FINE, e.getMessage(), e);
	}
    }

    public ComponentInfo loadBeans( String directory) throws IOException, URISyntaxException {
	URI jar = new URI("jar:" + url + "!/");
	URL u = jar.toURL();
	JarURLConnection uc = (JarURLConnection) u.openConnection();
	uc.getAttributes();
	uc.getCertificates();
	uc.getEntryName();
	uc.getMainAttributes();
	Manifest m = uc.getManifest();
	return new ComponentInfo(this, m);

    }

    /**
     * Set by the constructor and reused by both manifest readers to build their jar: URL.
     */
    URL url;
}
