/*
 * Holds cipher responses in one list that starts empty. Responses are appended with their
 * correlation id, and removeResponse pops the last one added, so it needs at least one entry.
 * toString joins each response's text in insertion order.
 */
package com.selmebex.pojo;

import java.util.ArrayList;

public class BulkResponse {
	ArrayList<CipherResponse> cwResponseList=new ArrayList<CipherResponse>();

	public void addResponse(String outputText, int correlationId) {
		
		CipherResponse cwResponse=new CipherResponse(outputText, correlationId);
		this.cwResponseList.add(cwResponse);
	}
	public void clear() {
		this.cwResponseList.clear();

	}
	@Override 
	public String toString() {
	    String out="";
		
	    try {
		    for(CipherResponse res: cwResponseList) {
		    	out=out+res.toString();
		    }
	    }
	    catch(Exception e) {
	    	e.printStackTrace();
	    }
	    return out;
	}
	
	
	public ArrayList<CipherResponse> getCwResponseList() {
		return cwResponseList;
	}
	/**
	 * Replaces the list with the caller's own, which later adds then go into.
	 */
	public void setCwResponseList(ArrayList<CipherResponse> cwResponseList) {
		this.cwResponseList = cwResponseList;
	}
	
	public CipherResponse removeResponse () {
		return cwResponseList.remove(cwResponseList.size()-1);
	}

	public int size () {
		return cwResponseList.size();
	}

	
	
	
	
}
