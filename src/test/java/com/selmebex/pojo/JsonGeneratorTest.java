/*
 * Parses each line JsonGenerator.main prints as a JSON request, response or single cipher
 * response, and checks selected fields.
 */
package com.selmebex.pojo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selmebex.StdOut;

class JsonGeneratorTest {

	@Test
	void mainPrintsTheThreeSamplesAsJson() throws Exception {
		// \R splits on any line break, and three lines are expected, one per sample.
		String[] lines = StdOut.capture(() -> JsonGenerator.main(new String[0])).trim().split("\\R");
		assertEquals(3, lines.length);

		JsonObject request = JsonParser.parseString(lines[0]).getAsJsonObject();
		assertEquals(2, request.get("requestCounter").getAsInt());
		assertEquals("Alex Sample", request.getAsJsonArray("encryptRequestList").get(1).getAsJsonObject().get("inputValue").getAsString());

		JsonObject response = JsonParser.parseString(lines[1]).getAsJsonObject();
		assertEquals(4, response.getAsJsonArray("cwResponseList").get(3).getAsJsonObject().get("correlationId").getAsInt());

		// The exact-text check also fixes the field order, and it expects correlationId to print
		// as 0 when the sample leaves it unset.
		assertEquals("{\"outputText\":\"output1\",\"correlationId\":0}", lines[2]);
	}
}
