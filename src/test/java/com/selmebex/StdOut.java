package com.selmebex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: captures what an action prints on System.out, where the programs and the console
 * logger write.
 */
public final class StdOut {

	public interface Action {
		void run() throws Exception;
	}

	public static String capture(Action action) throws Exception {
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			action.run();
		} finally {
			System.setOut(original);
		}
		return out.toString(StandardCharsets.UTF_8);
	}
}
