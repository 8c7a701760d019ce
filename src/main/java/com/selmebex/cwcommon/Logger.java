/*
 * Wraps an SLF4J logger created for a given class. A silent flag, set once by setSilent,
 * suppresses log, debug and info, while error, exception and instrument always reach the
 * underlying logger. The exception methods print the stack trace into one StringWriter kept by the
 * instance and log its text as a single error entry.
 */
package com.selmebex.cwcommon;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.slf4j.LoggerFactory;

public class Logger {
	
	private boolean silent=false;
	private StringWriter stringWriter=new StringWriter();
	private PrintWriter printWriter = new PrintWriter(stringWriter);
	private final org.slf4j.Logger internalLogger;
	public <T> Logger(Class<T> name) {
		internalLogger=LoggerFactory.getLogger(name);
	}
	public void setSilent() {
		this.silent=true;
		
	}
	public void log(String msg) {
		if(!silent) {
			internalLogger.debug(msg);
		}
	}
	public void debug(String msg) {
		if(!silent) {
			internalLogger.debug(msg);
		}
	}
	public void info(String msg) {
		if(!silent) {
			internalLogger.info(msg);
		}
	}
	public void error(String msg) {
		internalLogger.error(msg);	
	}
	
	/**
	 * Logs the message first, then the whole trace as a second error entry.
	 */
	public void exception(Exception e) {
		internalLogger.error(e.getMessage());
		// only the current stack trace should be logged
		stringWriter.getBuffer().setLength(0);
		e.printStackTrace(printWriter);
		internalLogger.error(stringWriter.toString());	
	}
	public void exception(Throwable t) {
		internalLogger.error(t.getMessage());
		stringWriter.getBuffer().setLength(0);
		t.printStackTrace(printWriter);
		internalLogger.error(stringWriter.toString());			
	}
	/**
	 * Adds a fixed tag in front of the message so these entries can be picked out among other info
	 * output.
	 */
	public void instrument(String msg) {
		internalLogger.info("CWHAWK-INSTR-"+msg);
	}
	
	public static void main(String[] args) throws IOException {
		Logger logger=new Logger(Logger.class);
		logger.debug("test");
		logger.info("test");
	}


}
