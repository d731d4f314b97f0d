/*
 * Runs ASR_VERSION from the built jar on its own and checks both its returned result and the
 * version line it prints to standard error.
 */
package com.rallelix.selvystt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

/** Job 13: ASR_VERSION run from the packaged jar alone (failsafe runs this after package). */
public class VersionIT {

	@Test
	public void versionIsReadFromTheJar() throws Exception {
		URL jar = Lvcsr_Lib.class.getProtectionDomain().getCodeSource().getLocation();
		// Fails when Lvcsr_Lib was loaded from a class directory rather than from a packaged jar.
		assertTrue(jar.getPath().endsWith(".jar"));
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		Object result;
		// The parent is the system loader's parent, so Lvcsr_Lib and what it needs come from the
		// jar alone. The returned enum belongs to that loader, hence the comparison by toString.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { jar }, ClassLoader.getSystemClassLoader().getParent())) {
			Class<?> lib = loader.loadClass(Lvcsr_Lib.class.getName());
			result = lib.getMethod("ASR_VERSION").invoke(lib.getConstructor().newInstance());
		} finally {
			System.setErr(err);
		}
		assertEquals("LVCSR_SUCCESS", result.toString());
		assertTrue(captured.toString(), captured.toString().trim()
				.matches("ASRLIB JAR Ver\\. 1\\.0\\.0 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}
}
