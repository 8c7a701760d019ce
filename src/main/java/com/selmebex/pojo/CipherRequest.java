/*
 * Carries one queued cipher operation: key context, input text, type, sigId and the correlation id
 * that links it to a response.
 */
package com.selmebex.pojo;

/**
 * inputValue -- in encrypt, is the plaintext, in decrypt is cipherText
 */
public class CipherRequest {
	private String keyContext = null;
	private String inputValue = null;
	private String type = null;
	private String sigId = null;
	/**
	 * Stays 0 unless set; BulkRequest assigns ids starting at 1.
	 */
	private int correlationId;

	public String getKeyContext() {
		return keyContext;
	}

	public void setKeyContext(String keyContext) {
		this.keyContext = keyContext;
	}

	public String getInputValue() {
		return inputValue;
	}

	public void setInputValue(String inputValue) {
		this.inputValue = inputValue;
	}

   
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSigId() {
		return sigId;
	}

	public void setSigId(String sigId) {
		this.sigId = sigId;
	}

	public int getCorrelationId() {
		return correlationId;
	}

	public void setCorrelationId(int correlationId) {
		this.correlationId = correlationId;
	}

	/**
	 * Leaves every string null and the id 0, for filling in through the setters.
	 */
	public CipherRequest() {
		
	}

	public CipherRequest(String keyContext, String inputValue, String type,
			String sigId, int correlationId) {
		super();
		this.keyContext = keyContext;
		this.inputValue = inputValue;
		this.type = type;
		this.sigId = sigId;
		this.correlationId = correlationId;
	}
	
	/**
	 * Each field is prefixed with its name and the text ends in ";", so entries stay separable
	 * when BulkRequest joins them with no separator; null fields print as "null".
	 */
	@Override
	public String toString() {
	    return " keyContext:"+keyContext + " inputValue:" + inputValue +  
	    		" type:" + type+ 
	    		" sigId:"+this.sigId+ " correlationId:"+correlationId+";";
		}    

	
}
