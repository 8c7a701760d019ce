/*
 * Pairs an output text with the correlation id of the request it answers; the empty constructor
 * leaves the text null and the id 0.
 */
package com.selmebex.pojo;

public class CipherResponse {
	String outputText;
	int correlationId;
	public String getOutputText() {
		return outputText;
	}
	public void setOutputText(String outputText) {
		this.outputText = outputText;
	}
	
	public int getCorrelationId() {
		return correlationId;
	}
	public void setCorrelationId(int correlationId) {
		this.correlationId = correlationId;
	}
	public CipherResponse() {
		
	}
	public CipherResponse(String outputText, int correlationId) {
		super();
		this.outputText = outputText;
		this.correlationId = correlationId;
	}
	/**
	 * Ends in ";" so entries stay apart when BulkResponse concatenates them.
	 */
	@Override 
	public String toString() {
	    return " correlationId:"+this.correlationId+" outputText:" + this.outputText+";";
	}
	

}
