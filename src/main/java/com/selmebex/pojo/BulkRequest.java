/*
 * Collects pending cipher work in five lists (encrypt, decrypt, their Gt variants and sigId
 * forgets) and tags each queued item with a correlation id taken from one counter shared by all
 * five add methods. Lists start null and are created by the first add of their kind. The count
 * methods and clear treat a null list as empty, and the remove methods pop the most recently added
 * item. toString walks the lists in a fixed order and joins each entry's text, writing a marker
 * for any list that was never created.
 */
package com.selmebex.pojo;

import com.selmebex.cwcommon.Logger;

import java.util.ArrayList;

public class BulkRequest {

	/**
	 * Never reset, not even by clear, so ids keep rising across lists: addEncryptRequest returns
	 * 1, then addDecryptRequest returns 2, then addForgetSigIdRequest returns 3.
	 */
	private int requestCounter=0;
	
	ArrayList<CipherRequest> encryptRequestList=null;
	ArrayList<CipherRequest> decryptRequestList=null;
	
	ArrayList<CipherRequest> encryptGtRequestList=null;
	ArrayList<CipherRequest> decryptGtRequestList=null;
	ArrayList<ForgetSigIdRequest> forgetSigIdRequestList=null;
	public ArrayList<CipherRequest> getEncryptRequestList() {
		return encryptRequestList;
	}
	/**
	 * Empties each existing list in place, so a list obtained earlier from a getter is emptied
	 * too; null lists stay null and the counter keeps its value.
	 */
	public void clear() {
		if(encryptRequestList!=null) {
			encryptRequestList.clear();
		}
		
		if(decryptRequestList!=null) {
			decryptRequestList.clear();
		}
		
		if(encryptGtRequestList!=null) {
			encryptGtRequestList.clear();
		}
		
		if(decryptGtRequestList!=null) {
			decryptGtRequestList.clear();
		}
		
		if(forgetSigIdRequestList!=null) {
			forgetSigIdRequestList.clear();
		}

	}
	/**
	 * Stores the caller's list itself, so later adds go into that same list.
	 */
	public void setEncryptRequestList(ArrayList<CipherRequest> encryptRequestList) {
		this.encryptRequestList = encryptRequestList;
	}
	public ArrayList<CipherRequest> getDecryptRequestList() {
		return decryptRequestList;
	}
	public void setDecryptRequestList(ArrayList<CipherRequest> decryptRequestList) {
		this.decryptRequestList = decryptRequestList;
	}
	public ArrayList<CipherRequest> getEncryptGtRequestList() {
		return encryptGtRequestList;
	}
	public void setEncryptGtRequestList(ArrayList<CipherRequest> encryptGtRequestList) {
		this.encryptGtRequestList = encryptGtRequestList;
	}
	public ArrayList<CipherRequest> getDecryptGtRequestList() {
		return decryptGtRequestList;
	}
	public void setDecryptGtRequestList(ArrayList<CipherRequest> decryptGtRequestList) {
		this.decryptGtRequestList = decryptGtRequestList;
	}
	public ArrayList<ForgetSigIdRequest> getForgetSigIdRequestList() {
		return forgetSigIdRequestList;
	}
	public void setForgetSigIdRequestList(ArrayList<ForgetSigIdRequest> forgetSigIdRequestList) {
		this.forgetSigIdRequestList = forgetSigIdRequestList;
	}
	
	@Override 
	public String toString() {
	    // Entries are appended one after another, each ending in ";", with no separator between
	    // lists; two encrypt requests and nothing else give both entries followed by
	    // "decryptRequestList is null;" and the markers for the other three lists.
	    String out="";
	    try {
		    
		    if(encryptRequestList!=null) {
			    for(CipherRequest req: encryptRequestList) {
			    	out=out+req.toString();
			    }    
		    }
		    else {
		    	out=out+"encryptRequestList is null;";
		    }
		    
		    if(decryptRequestList!=null) {
			    for(CipherRequest req: decryptRequestList) {
			    	out=out+req.toString();
			    }
		    } else {
		    	out=out+"decryptRequestList is null;";
		    }
		    
		    if(encryptGtRequestList!=null) {
			    for(CipherRequest req: encryptGtRequestList) {
			    	out=out+req.toString();
			    }
		    } else {
		    	out=out+"encryptGtRequestList is null;";
		    }
		    
		    if(decryptGtRequestList!=null) {
			    for(CipherRequest req: decryptGtRequestList) {
			    	out=out+req.toString();
			    }
		    }
		    else {
		    	out=out+"decryptGtRequestList is null;";
		    }
		    
		    if(forgetSigIdRequestList!=null) {
			    for(ForgetSigIdRequest req: forgetSigIdRequestList) {
			    	out=out+req.toString();
			    }
		    }
		    else {
		    	out=out+"forgetSigIdRequestList is null;";
		    }		    
	    }
	    catch(Exception e) {
	    	// On any exception the trace is printed and the text built so far is returned.
	    	e.printStackTrace();
	    }

	    return out;
	}
	
	/**
	 * A list that was never created counts as zero, so these counts work before any add.
	 */
	public int encryptRequestCount() {
	    return (encryptRequestList==null ? 0: encryptRequestList.size());
	}
	public int decryptRequestCount() {
	    return (decryptRequestList==null ? 0 : decryptRequestList.size());
	}
	public int encryptGtRequestCount() {
	    return (encryptGtRequestList==null ? 0 : encryptGtRequestList.size());
	}
	public int decryptGtRequestCount() {
	    return (decryptGtRequestList==null? 0 : decryptGtRequestList.size());
	}
	public int forgetSigIdRequestCount() {
	    return (forgetSigIdRequestList==null ? 0 : forgetSigIdRequestList.size());
	}
	
	/**
	 * Queues an encryption request.
	 * 
	 * @return the correlation id assigned to the request
	 */
	public int addEncryptRequest(String keyContext, String plainText,
			String type, String sigId) {
		if(this.encryptRequestList ==null) {
			this.encryptRequestList= new ArrayList<CipherRequest>();
		}
		// The counter is increased before the request is built, so the first id is 1 and the
		// returned value equals the id stored in the request.
		requestCounter++;
		CipherRequest cwEncryptRequest=new CipherRequest(keyContext, plainText,
				type, sigId, requestCounter);
		this.encryptRequestList.add(cwEncryptRequest);
		return requestCounter;
	}

	/**
	 * Takes the last item added; returns null for an empty list, but the list must already exist
	 * from an add or a setter, or size() throws a NullPointerException.
	 */
	public CipherRequest removeEncryptRequest() {
		if(this.encryptRequestList.size()>0 ) {
			return this.encryptRequestList.remove(this.encryptRequestList.size()-1);
		} else {
			return null;
		}
	}
	
	public int addEncryptGtRequest(String keyContext, String plainText,
			String type, String sigId) {
		if(this.encryptGtRequestList==null) {
			this.encryptGtRequestList= new ArrayList<CipherRequest>();
		}
		requestCounter++;
		CipherRequest cwEncryptRequest=new CipherRequest(keyContext, plainText,
				type, sigId, requestCounter);
		this.encryptGtRequestList.add(cwEncryptRequest);
		return requestCounter;
	}

	
	
	/**
	 * There is no empty check here: the list must exist and hold at least one item, since
	 * remove(size()-1) on an empty list throws IndexOutOfBoundsException.
	 */
	public CipherRequest removeEncryptGtRequest() {
		return this.encryptGtRequestList.remove(this.encryptGtRequestList.size()-1);
	}	
	
	
	/**
	 * Works like addEncryptRequest, but the text is ciphertext and goes to the decrypt list; it
	 * draws from the same counter.
	 */
	public int addDecryptRequest(String keyContext, String cipherText,String type, String sigId) {
		if(this.decryptRequestList==null) {
			this.decryptRequestList= new ArrayList<CipherRequest>();
		}
		requestCounter++;
		CipherRequest cwDecryptRequest=new CipherRequest(keyContext, cipherText,
				type, sigId, requestCounter);
		
		this.decryptRequestList.add(cwDecryptRequest);
		return requestCounter;
	}
	

	public CipherRequest removeDecryptRequest() {
		return this.decryptRequestList.remove(this.decryptRequestList.size()-1);
	}
	
	
	public int addDecryptGtRequest(String keyContext, String cipherText,String type, String sigId) {
		if(this.decryptGtRequestList==null) {
			this.decryptGtRequestList= new ArrayList<CipherRequest>();
		}
		requestCounter++;
		CipherRequest cwDecryptRequest=new CipherRequest(keyContext, cipherText,
				type, sigId, requestCounter);
		
		this.decryptGtRequestList.add(cwDecryptRequest);
		return requestCounter;
	}
	

	public CipherRequest removeDecryptGtRequest() {
		return this.decryptGtRequestList.remove(this.decryptGtRequestList.size()-1);
	}	

	
	/**
	 * Carries only key context and sigId, with no text or type, numbered from the same counter.
	 */
	public int addForgetSigIdRequest(String keyContext, String sigId) {
		if(this.forgetSigIdRequestList==null) {
			this.forgetSigIdRequestList= new ArrayList<ForgetSigIdRequest>();
		}
		requestCounter++;
		ForgetSigIdRequest cwForgetSigIdRequest=new ForgetSigIdRequest(keyContext,  sigId, requestCounter);
		
		this.forgetSigIdRequestList.add(cwForgetSigIdRequest);
		return requestCounter;
	}
	

	/**
	 * Like the other remove methods, pops the last item and needs an existing, nonempty list.
	 */
	public ForgetSigIdRequest removeForgetSigIdRequest() {
		return this.forgetSigIdRequestList.remove(this.forgetSigIdRequestList.size()-1);
	}	
 
	
	/**
	 * Queues two encrypt requests with ids 1 and 2 and prints the text, where the four other lists
	 * show as null markers.
	 */
	public static void main(String[] argv) {
		int i=0;
		BulkRequest bulkRequest=new BulkRequest();

		for(i=0;i<1;i++) {
			bulkRequest.addEncryptRequest("BigRing-BigKey-1.0","098-98-0989", "SSN", "12345");

			bulkRequest.addEncryptRequest("BigRing-BigKey-1.0","Alex Sample", "PERSON_NAME_NICE", "12345");
		}
         	 	 
		new Logger(bulkRequest.getClass());
			
  	    System.out.println("Bulk Request"+bulkRequest.toString());		

		try {
		    System.out.println();
		    System.out.println("Bulk Request_newlife"+bulkRequest.toString());
		}
		catch(Exception e) {
			e.printStackTrace();
		}


		
	}
}
