/*
 * Tests BulkRequest: the single correlation counter shared by its five request lists, the order in
 * which requests are removed, clear, and the text printed by main.
 */
package com.selmebex.pojo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.selmebex.StdOut;

class BulkRequestTest {

	@Test
	void mainPrintsTheTwoEncryptRequests() throws Exception {
		String out = StdOut.capture(() -> BulkRequest.main(new String[0]));
		// The decrypt list is expected to print as "decryptRequestList is null;" when main has
		// added no decrypt requests.
		assertTrue(out.contains("Bulk Request keyContext:BigRing-BigKey-1.0 inputValue:098-98-0989 type:SSN sigId:12345 correlationId:1;"
				+ " keyContext:BigRing-BigKey-1.0 inputValue:Alex Sample type:PERSON_NAME_NICE sigId:12345 correlationId:2;"
				+ "decryptRequestList is null;"), out);
	}

	@Test
	void correlationIdsAreSharedAcrossTheFiveLists() {
		BulkRequest request = new BulkRequest();
		// Every add takes the next id from one shared counter, starting at 1, whichever list it
		// goes to.
		assertEquals(1, request.addEncryptRequest("ctx", "plain", "SSN", "sig1"));
		assertEquals(2, request.addDecryptRequest("ctx", "cipher", "SSN", "sig2"));
		assertEquals(3, request.addEncryptGtRequest("ctx", "plain", "SSN", "sig3"));
		assertEquals(4, request.addDecryptGtRequest("ctx", "cipher", "SSN", "sig4"));
		assertEquals(5, request.addForgetSigIdRequest("ctx", "sig5"));
		assertEquals(6, request.addForgetSigIdRequest("ctx", "sig6"));

		assertEquals(1, request.encryptRequestCount());
		assertEquals(1, request.decryptRequestCount());
		assertEquals(1, request.encryptGtRequestCount());
		assertEquals(1, request.decryptGtRequestCount());
		assertEquals(2, request.forgetSigIdRequestCount());
		assertTrue(request.toString().endsWith(
				" keyContext:ctx sigId:sig5 correlationId:5; keyContext:ctx sigId:sig6 correlationId:6;"), request.toString());

		// Each remove returns the last request added to its list, so the forget list gives 6
		// before 5.
		assertEquals(6, request.removeForgetSigIdRequest().getCorrelationId());
		assertEquals(4, request.removeDecryptGtRequest().getCorrelationId());
		assertEquals(3, request.removeEncryptGtRequest().getCorrelationId());
		assertEquals(2, request.removeDecryptRequest().getCorrelationId());
		assertEquals(1, request.removeEncryptRequest().getCorrelationId());
		// Removing from an empty list returns null rather than throwing.
		assertNull(request.removeEncryptRequest());

		request.clear();
		assertEquals(0, request.forgetSigIdRequestCount());
		// clear empties the lists but keeps the counter, so the next id is 7 and not 1.
		assertEquals(7, request.addEncryptRequest("ctx", "plain", "SSN", "sig7"));
	}
}
