package com.selmebex.cwcommon;

import java.io.IOException;

/** Interface to Retrieve, Modify, Add and Archive Configuration 
 */

public class ConfigurationMgr {

	ConfigurationDao dao;
	Configuration cfg;
	Logger logger = new Logger(this.getClass());
	ConfigurationCipher cfgCipher;
	/**
	 * Created on the first getInstance call. Its constructor opens the database pool.
	 */
	private static ConfigurationMgr _instance = null;
	
	/**  
	 *  Singleton instance of ConfigurationMgr
	 *  @return  Instance of ConfigurationMgr.
	 */
	public static ConfigurationMgr getInstance() throws IOException {
	   
	    if (_instance == null) {
	        _instance = new ConfigurationMgr();
	    }

	    return _instance;
	}
	
	// **Private ** Default Constructor for the Singleton pattern
	private ConfigurationMgr () throws IOException{
		logger.log("ConfigurationMgr::ConfigurationMgr() begins");
				dao =  new ConfigurationDao();
		dao.initialize();
		cfg= new Configuration();
		cfgCipher = new ConfigurationCipher();
		logger.log("ConfigurationMgr::ConfigurationMgr() ends");
	}
	
	
	/**
	 * Retrieve Configuration  identified by domain,component and parameter.
	 * @param domain
	 * @param component
	 * @param parameter 
	 * @return Configuration
	 */
	public Configuration retrieveConfiguration (String domain, String component, String parameter) throws Exception {
		
		// Each lookup fills a new object, so a missing entry comes back with no value.
		Configuration cfg = new Configuration();
		cfg.setDomain(domain);
		cfg.setComponent(component);
		cfg.setParameter(parameter);

		cfg = dao.read(cfg);
		
		// Password values are stored encrypted and handed back decrypted.
		if ( cfg.getDataType() == Configuration.CONFIGURATION_TYPE_PASSWORD) {
			logger.debug(" Decrypting " + cfg.getValue());
			cfg.setValue(cfgCipher.decrypt(cfg.getValue().toCharArray()));
			
		}	
		
		return cfg;
		
	}
	
	/**
	 * Save Configuration entry. Updates an existing entry or creates a new one.
	 * 
	 * @param cfg
	 * @throws Exception
	 */
	public void saveConfiguration(Configuration cfg) throws Exception {
		
		// Encrypts in place, so the caller's object holds ciphertext afterwards. Saving the same
		// object again would encrypt it twice.
		if ( cfg.getDataType() == Configuration.CONFIGURATION_TYPE_PASSWORD) {
			logger.debug(" Encrypting " + cfg.getParameter());
			cfg.setValue(cfgCipher.encrypt(cfg.getValue().toCharArray()));
			
		}
		
		// Tries an update first and inserts only when the update did not hit exactly one row.
		if (1 == dao.update(cfg) )
			logger.log(" ConfigurationMgr::setConfiguration cfg updated " + cfg);
		else if (1 == dao.create(cfg))
			logger.log(" ConfigurationMgr::setConfiguration cfg created " + cfg);
		else
			logger.error(" ConfigurationMgr::setConfiguration Update Failed " + cfg);
		
	}	
	
	/**
	 * Save Configuration entry.  Update
	 * 
	 * @param domain
	 * @param component
	 * @param parameter
	 * @param newValue
	 * @throws Exception
	 */
	public void saveConfiguration(String domain, String component, String parameter, String newValue) throws Exception {
		
		// Reads first to learn the entry's data type. This overload only updates: a missing entry
		// is logged as failed and never created.
		Configuration cfg = retrieveConfiguration(domain, component, parameter);
		
		
		if ( cfg.getDataType() == Configuration.CONFIGURATION_TYPE_PASSWORD) {
			logger.debug(" Encrypting " + cfg.getParameter());
			newValue = cfgCipher.encrypt(newValue.toCharArray());
			
		}
		
		cfg.setValue(newValue);
		
		if (1 == dao.update(cfg) )
			logger.log(" ConfigurationMgr::updateConfiguration cfg updated " + cfg);
		else
			logger.error(" ConfigurationMgr::updateConfiguration Update Failed " + cfg);
		
	}
	
    public void archiveConfiguration (Configuration cfg) {
		
		// Soft delete: the row stays, with status 0.
		if (1 == dao.delete(cfg))
			logger.log(" ConfigurationMgr::archiveConfiguration cfg archived " + cfg);
		else
			logger.error(" ConfigurationMgr::archiveConfiguration Archive Failed " + cfg);
	}
    
    
	public static void main(String[] args) throws IOException {
		

		// Builds its own manager rather than using the shared instance.
		ConfigurationMgr cfgMgr = new ConfigurationMgr();
		try {
			String sigMgrParams = "jdbc.driver=com.mysql.jdbc.Driver;jdbc.url=jdbc:mysql://localhost/cwcrypt;jdbc.username=cwAdmin;jdbc.password=<DB_PASSWORD>;";
			String component = "sigMgr";
			
			String[] params = sigMgrParams.split(";");
			
			for (int j = 0; j < params.length; j++) {

				
				System.out.println("Split Output: " + params [j] );
				// A value containing '=' is cut at it, since only nameValue[1] is used.
				String[] nameValue = params[j].split("=");
				
				Configuration cfg = new Configuration();
				
				// Any parameter name containing "password" gets data type 2, and every other name
				// gets 0.
				if ( nameValue[0].contains("password")) {
					cfg.setDataType(Configuration.CONFIGURATION_TYPE_PASSWORD);
				}else{
					cfg.setDataType((short)0);
				}
				
				cfg.setParameter(nameValue[0]);
				cfg.setValue(nameValue[1]);
				cfg.setDescription("Descriiption");
				cfg.setDefaultValue("");
				cfg.setDomain("SelmeBex");
				cfg.setComponent(component);
				
				cfgMgr.saveConfiguration(cfg);
			}			
			
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}

	}

}
