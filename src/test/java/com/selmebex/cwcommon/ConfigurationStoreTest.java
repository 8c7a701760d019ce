/*
 * Integration tests that call ConfigurationMgr, ConfigurationDao and ConfigLoaderUtil and then
 * check the results two ways: through the manager, and as raw column text read with the query
 * helper. Password entries are checked by both: the stored text must differ from the plain value,
 * while retrieval must return the plain value. The static mgr is shared by every test, and its
 * dao's datasource also supplies query's connections. Each test writes under its own component, so
 * the tests do not depend on the order they run in.
 */
package com.selmebex.cwcommon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs against the real cwconfig table of the MariaDB server that db/setup.sh starts. Rows of the
 * domain TestDomain belong to these tests and are removed before they run.
 */
class ConfigurationStoreTest {

	/**
	 * entry() puts every row written by these tests under this domain, so the cleanup in
	 * removeEarlierTestRows covers all of them.
	 */
	static final String testDomain = "TestDomain";
	static ConfigurationMgr mgr;

	@BeforeAll
	static void removeEarlierTestRows() throws Exception {
		// mgr must be set before the delete below, because query takes its connection from
		// mgr.dao.datasource.
		mgr = ConfigurationMgr.getInstance();
		// Rows of other domains, such as SelmeBex and domain1, are not removed, so the tests that
		// touch those rows check counts relative to the current state or set up the row
		// themselves.
		query("DELETE FROM cwconfig WHERE domain = ?", testDomain);
	}

	@Test
	void loaderSeedsEachEntryOnceWithPasswordsEncrypted() throws Exception {
		// An update keeps the description, so this entry is created anew to check it.
		query("DELETE FROM cwconfig WHERE domain = ? AND component = ? AND parameter = ?", "SelmeBex", "hawk", "cwLogScanIntervalMins");
		// Running the loader twice and finding 31 rows after each pass shows that the second run
		// adds no duplicates.
		for (int run = 0; run < 2; run++) {
			ConfigLoaderUtil.main(new String[0]);
			assertEquals("31", query("SELECT COUNT(*) FROM cwconfig WHERE domain = ?", "SelmeBex"));
		}
		// The raw column must not hold the plain text; the next line expects the manager to return
		// it decrypted.
		assertNotEquals("<KSM_USER_PIN>", storedValue("SelmeBex", "kmi", "pkcs11.ksmUserPin"));
		assertEquals("<KSM_USER_PIN>", mgr.retrieveConfiguration("SelmeBex", "kmi", "pkcs11.ksmUserPin").getValue());
		assertEquals("Data Collection Interval, Average Request rate in this interval is used for anomaly analysis.",
				mgr.retrieveConfiguration("SelmeBex", "hawk", "cwLogScanIntervalMins").getDescription());
	}

	@Test
	void managerMainSavesTheSigMgrSettings() throws Exception {
		ConfigurationMgr.main(new String[0]);
		assertEquals("jdbc:mysql://localhost/cwcrypt", mgr.retrieveConfiguration("SelmeBex", "sigMgr", "jdbc.url").getValue());
		assertEquals("cwAdmin", mgr.retrieveConfiguration("SelmeBex", "sigMgr", "jdbc.username").getValue());
		assertNotEquals("<DB_PASSWORD>", storedValue("SelmeBex", "sigMgr", "jdbc.password"));
		assertEquals("<DB_PASSWORD>", mgr.retrieveConfiguration("SelmeBex", "sigMgr", "jdbc.password").getValue());
	}

	@Test
	void retrieveReturnsTheRowAndNothingForAMissingEntry() throws Exception {
		// Saved as a password type, so the value round-trips through encryption before the reads
		// below.
		mgr.saveConfiguration(entry("retrieve", "secret", "s3cret", Configuration.CONFIGURATION_TYPE_PASSWORD));

		Configuration found = mgr.retrieveConfiguration(testDomain, "retrieve", "secret");
		assertEquals("s3cret", found.getValue());
		assertEquals("description of secret", found.getDescription());
		assertEquals("default of secret", found.getDefaultValue());
		assertEquals(Configuration.CONFIGURATION_TYPE_PASSWORD, found.getDataType());
		// entry() never sets status or the dates, so these asserts expect the save path to fill
		// them in.
		assertEquals(1, found.getStatus());
		assertNotNull(found.getEffectiveTime());
		assertNotNull(found.getExpirationTime());
		assertNotNull(found.getCreationTime());
		assertNotNull(found.getUpdatedTime());

		// An absent entry comes back as an object with a null value, not as null; otherwise
		// getValue would throw here.
		Configuration missing = mgr.retrieveConfiguration(testDomain, "retrieve", "absent");
		assertNull(missing.getValue());
		assertEquals("s3cret", found.getValue());
	}

	@Test
	void saveUpdatesOrCreatesAndTheValueOverloadOnlyUpdates() throws Exception {
		mgr.saveConfiguration(entry("save", "pin", "1111", Configuration.CONFIGURATION_TYPE_PASSWORD));
		// A second save under the same key must update the row in place: the count stays 1 and the
		// newer value wins.
		mgr.saveConfiguration(entry("save", "pin", "2222", Configuration.CONFIGURATION_TYPE_PASSWORD));
		assertEquals("1", query("SELECT COUNT(*) FROM cwconfig WHERE domain = ? AND component = ?", testDomain, "save"));
		assertEquals("2222", mgr.retrieveConfiguration(testDomain, "save", "pin").getValue());

		// The four-string overload still stores ciphertext, because the existing row is of
		// password type.
		mgr.saveConfiguration(testDomain, "save", "pin", "3333");
		assertNotEquals("3333", storedValue(testDomain, "save", "pin"));
		assertEquals("3333", mgr.retrieveConfiguration(testDomain, "save", "pin").getValue());

		// For a parameter with no row, this overload creates nothing, so the count is still 1.
		mgr.saveConfiguration(testDomain, "save", "absent", "4444");
		assertEquals("1", query("SELECT COUNT(*) FROM cwconfig WHERE domain = ? AND component = ?", testDomain, "save"));
	}

	@Test
	void archiveKeepsTheRowWithStatusZero() throws Exception {
		// Type 1 is not the password type, so "4" is stored and read back unchanged.
		Configuration cfg = entry("archive", "outlierSigma", "4", (short) 1);
		mgr.saveConfiguration(cfg);
		mgr.archiveConfiguration(cfg);

		Configuration archived = mgr.retrieveConfiguration(testDomain, "archive", "outlierSigma");
		assertEquals("4", archived.getValue());
		assertEquals(0, archived.getStatus());
	}

	@Test
	void daoMainCreatesTheSampleRowAndReadRefusesDuplicates() throws Exception {
		String sampleRows = "SELECT COUNT(*) FROM cwconfig WHERE parameter = ? AND domain = ? AND component = ?";
		// domain1 rows are not cleaned up, so the count is taken first; each run of main must add
		// exactly one row, giving before + 2.
		int before = Integer.parseInt(query(sampleRows, "Param1", "domain1", "component1"));
		ConfigurationDao.main(new String[0]);
		ConfigurationDao.main(new String[0]);
		assertEquals(String.valueOf(before + 2), query(sampleRows, "Param1", "domain1", "component1"));

		Configuration sample = new Configuration();
		sample.setParameter("Param1");
		sample.setDomain("domain1");
		sample.setComponent("component1");
		// Once several rows share this key, the DAO's read returns null rather than picking one of
		// them.
		assertNull(mgr.dao.read(sample));
	}

	/**
	 * Status and dates are left unset, at 0 and null.
	 */
	static Configuration entry(String component, String parameter, String value, short dataType) {
		Configuration cfg = new Configuration();
		cfg.setDomain(testDomain);
		cfg.setComponent(component);
		cfg.setParameter(parameter);
		cfg.setValue(value);
		cfg.setDescription("description of " + parameter);
		cfg.setDefaultValue("default of " + parameter);
		cfg.setDataType(dataType);
		return cfg;
	}

	static String storedValue(String domain, String component, String parameter) throws Exception {
		return query("SELECT value FROM cwconfig WHERE domain = ? AND component = ? AND parameter = ?", domain, component, parameter);
	}

	/** Runs one statement with the given values and returns the first column of its first row. */
	static String query(String sql, String... values) throws Exception {
		// The try-with-resources closes the statement and then the connection, even when a query
		// throws.
		try (Connection conn = mgr.dao.datasource.getConnection();
				PreparedStatement stmt = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				stmt.setString(i + 1, values[i]);
			}
			// For a DELETE, execute returns false, so the result is null; a COUNT query returns
			// its number as text, for example "31".
			if (!stmt.execute()) {
				return null;
			}
			try (ResultSet rs = stmt.getResultSet()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}
}
