/*
 * Prints sample JSON produced by Gson for a bulk request with two encrypt entries, a bulk response
 * with four entries, and a lone response.
 */
package com.selmebex.pojo;

import com.selmebex.cwcommon.Logger;
import com.google.gson.Gson;

public class JsonGenerator {
	// generates sample JSON messages for bulk requests and responses
	
	public static void main(String[] argv) {
		int i=0;
		BulkRequest bulkRequest=new BulkRequest();

		for(i=0;i<1;i++) {
			bulkRequest.addEncryptRequest("BigRing-BigKey-1.0", "098-98-0989", "SSN", "12345");

			bulkRequest.addEncryptRequest("BigRing-BigKey-1.0", "Alex Sample", "PERSON_NAME_NICE", "12345");
		}
         	 	 
		new Logger(bulkRequest.getClass());

		Gson gson = new Gson();
		// Gson writes the object's fields, including the private requestCounter, and by default
		// leaves out null fields, so of the lists only encryptRequestList appears.
		String json = gson.toJson(bulkRequest);
		System.out.println(json);
		
		
		 BulkResponse bulkResponse = new BulkResponse();
			
		for(i=0;i<1;i++) {

		bulkResponse.addResponse("Output1",1);
		bulkResponse.addResponse("Output2",2);
		bulkResponse.addResponse("Output3",3);

		bulkResponse.addResponse("Output4",4);

		}
		       
		
	    System.out.println(gson.toJson(bulkResponse));		
		
		
		CipherResponse cipherResponse = new CipherResponse();
		cipherResponse.setOutputText("output1");
		
		// The id was never set, so it is written as 0.
		System.out.println(gson.toJson(cipherResponse));		
		
		
	}


	
	
}
