/*
 * Checks that BulkResponse stores each output with its correlation id, prints them in insertion
 * order, and gives the last one back first.
 */
package com.selmebex.pojo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BulkResponseTest {

	@Test
	void collectsResponsesWithTheirCorrelationIds() {
		BulkResponse response = new BulkResponse();
		response.addResponse("Output1", 1);
		response.addResponse("Output2", 2);
		assertEquals(2, response.size());
		assertEquals(" correlationId:1 outputText:Output1; correlationId:2 outputText:Output2;", response.toString());

		// removeResponse returns the most recently added response.
		CipherResponse last = response.removeResponse();
		assertEquals(2, last.getCorrelationId());
		assertEquals("Output2", last.getOutputText());

		response.clear();
		assertEquals(0, response.size());
	}
}
