/*
 * Checks what Logger writes to the console, using StdOut.capture and matching lines of the form
 * "LEVEL logger-name -- message".
 */
package com.selmebex.cwcommon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.selmebex.StdOut;

class LoggerTest {

	@Test
	void mainPrintsDebugAndInfoOnTheConsole() throws Exception {
		String out = StdOut.capture(() -> Logger.main(new String[0]));
		assertTrue(out.contains("DEBUG com.selmebex.cwcommon.Logger -- test"), out);
		assertTrue(out.contains("INFO com.selmebex.cwcommon.Logger -- test"), out);
	}

	@Test
	void silentMutesOnlyDebugAndInfo() throws Exception {
		// Naming the logger after LoggerTest puts that class name into each expected line.
		Logger logger = new Logger(LoggerTest.class);
		String out = StdOut.capture(() -> {
			// Once silent, log, debug and info print nothing, while error still prints and
			// instrument still prints at INFO with the CWHAWK-INSTR- prefix.
			logger.setSilent();
			logger.log("muted log");
			logger.debug("muted debug");
			logger.info("muted info");
			logger.error("error line");
			logger.instrument("timing");
		});
		assertFalse(out.contains("muted"), out);
		assertTrue(out.contains("error line"), out);
		assertTrue(out.contains("INFO com.selmebex.cwcommon.LoggerTest -- CWHAWK-INSTR-timing"), out);
	}

	@Test
	void exceptionLogsMessageAndOnlyItsOwnStackTrace() throws Exception {
		Logger logger = new Logger(LoggerTest.class);
		String out = StdOut.capture(() -> {
			logger.exception(new IllegalStateException("first failure"));
			logger.exception(new IllegalStateException("second failure"));
		});
		assertTrue(out.contains("ERROR com.selmebex.cwcommon.LoggerTest -- second failure"), out);
		assertTrue(out.contains("at com.selmebex.cwcommon.LoggerTest"), out);
		// Splitting with limit -1 gives n+1 pieces for n matches, so exactly one copy shows the
		// first trace is not printed again with the second.
		assertEquals(1, out.split("IllegalStateException: first failure", -1).length - 1, out);
	}
}
