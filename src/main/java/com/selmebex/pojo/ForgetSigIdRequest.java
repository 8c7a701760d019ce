package com.selmebex.pojo;

/**
 * Carries no input text, only the sigId to forget under a key context.
 */
public class ForgetSigIdRequest{
	private String sigId;
	private int correlationId;
	private String keyContext;
	

	/**
	 * Package-private, so instances are created within com.selmebex.pojo, e.g. by
	 * BulkRequest.addForgetSigIdRequest.
	 */
	ForgetSigIdRequest(String keyContext, String sigId, int correlationId) {
		this.keyContext=keyContext;
		this.sigId=sigId;
		this.correlationId=correlationId;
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


	public String getKeyContext() {
		return keyContext;
	}


	public void setKeyContext(String keyContext) {
		this.keyContext = keyContext;
	}
	
	
	@Override 
	public String toString() {
	    // Ends with ";" like the other toString methods, so entries stay separable in
	    // BulkRequest.toString.
	    return " keyContext:"+keyContext+" sigId:"+this.sigId+" correlationId:"+correlationId+";";
	}
	
}
