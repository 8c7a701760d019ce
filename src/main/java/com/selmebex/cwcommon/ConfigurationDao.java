/*
 * Stores Configuration entries in the cwconfig table, keyed by parameter, domain and component,
 * through a Tomcat JDBC connection pool. initialize reads the jdbc.* properties and then calls
 * initDataSource, which builds the pool. create, update, delete and read each borrow one
 * connection and run one prepared statement, and try-with-resources closes both. SQL errors are
 * logged rather than thrown, so callers learn the outcome from the returned row count or object. A
 * zero count tells ConfigurationMgr to fall back from update to create.
 */
package com.selmebex.cwcommon;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.tomcat.jdbc.pool.DataSource;
import org.apache.tomcat.jdbc.pool.PoolProperties;

public class ConfigurationDao {

	
	/**
	 * Set by initialize and read by initDataSource, so initDataSource alone would build a pool
	 * with null settings.
	 */
	String dbUrl, dbUsername, dbPassword, dbDriver;
	/**
	 * Stays null until initDataSource runs; every data method dereferences it.
	 */
	DataSource datasource;
	Logger logger = new Logger(this.getClass());
	
	/**
	 * There is no status filter, so an archived row (status 0) is still returned.
	 */
	static final String readSql			= "SELECT id, value, description, defaultValue, domain, component, status, dataType, effectiveTime, expirationTime, creationTime, updatedTime from cwconfig WHERE parameter = ? and domain = ? and component = ?";
	static final String updateSql 		= "UPDATE cwconfig SET value= ?, updatedTime=NOW() WHERE parameter = ? and domain = ? and component = ?";
	/**
	 * Delete is a soft delete: the row stays, and only status and updatedTime change.
	 */
	static final String deleteSql 		= "UPDATE cwconfig SET status=0, updatedTime=NOW() WHERE parameter = ? and domain = ? and component = ? ";
	/**
	 * New rows start with status 1 and are effective from now. They expire 100 years after
	 * creation; for example, a row created now has expirationTime = NOW() + 100 years.
	 */
	static final String createSql 		= "INSERT into cwconfig (parameter, value,  description,  defaultValue,   domain,  component, status, dataType, effectiveTime, expirationTime, creationTime, updatedTime) "
		    								+ "VALUES (? , ?, ?, ?, ?, ?, 1, ?, NOW(), NOW() + INTERVAL 100 YEAR, NOW(), NOW() )";
	
	/**
	 * Must run before create, update, delete or read, since it builds the pool they draw from.
	 * Failures are printed and thrown as IllegalStateException, so no later call meets an unset pool.
	 */
	public void initialize () {
		
			
			logger.debug("ConfigurationDao::initialize() begins");
		
		try {
			// The connection settings come from CwCommonProperties and not from cwconfig itself,
			// since the pool must exist before any row can be read.
			CwCommonProperties cp = new CwCommonProperties();
			dbDriver = cp.getProperty("jdbc.driver");
			dbUrl = cp.getProperty("jdbc.url");
			dbUsername = cp.getProperty("jdbc.username");
			dbPassword = cp.getProperty("jdbc.password");
			
			logger.debug("ConfigurationDao::initialize dbDriver " + dbDriver);
			logger.debug("ConfigurationDao::initialize dbUrl " + dbUrl);
			logger.debug("ConfigurationDao::initialize dbUsername " + dbUsername);
			// Only whether the password is present is logged, never its value.
			if (dbPassword != null)
				logger.debug("ConfigurationDao::initialize dbPassword *********");
			else
				logger.debug("ConfigurationDao::initialize dbPassword null");
			
			initDataSource();
			
		} catch (Exception e ) {
			
			e.printStackTrace();
			// The cause is kept in the wrapper so the original driver or property error stays
			// visible to the caller.
			throw new IllegalStateException("ConfigurationDao::initialize failed", e);
		}

		logger.debug("ConfigurationDao::initialize() ends");
	}
	
    /**
     * Returns 1 when a row is inserted, or 0 if any SQLException occurred.
     */
    int create(Configuration cfg)
    {
    	
    	int num=0;

		try(    Connection conn = datasource.getConnection();
				PreparedStatement createStmt = conn.prepareStatement(createSql)) {

			createStmt.setString(1, cfg.getParameter());
			createStmt.setString(2, cfg.getValue());
			createStmt.setString(3, cfg.getDescription());
			createStmt.setString(4, cfg.getDefaultValue());
			createStmt.setString(5, cfg.getDomain());
			createStmt.setString(6, cfg.getComponent());
			createStmt.setShort(7, cfg.getDataType());
			
			num = createStmt.executeUpdate();

			logger.log("ConfigurationDao::create created " + num + " rows");
		
		} catch (SQLException se){

			logger.exception(se);
		}		

		logger.log(" ConfigurationDao::create leaving");

		return num;
    	
    }
	
    /**
     * Changes only value and updatedTime. It returns the number of rows found for the key, so 0
     * means that no such entry exists.
     */
    protected int update(Configuration cfg)
    {
    	
    	int num=0;

		try(    Connection conn = datasource.getConnection();
				PreparedStatement updateStmt = conn.prepareStatement(updateSql)) {

			// The new value is bound first because it comes before the three WHERE keys in
			// updateSql.
			updateStmt.setString(1, cfg.getValue());
			updateStmt.setString(2, cfg.getParameter());
			updateStmt.setString(3, cfg.getDomain());
			updateStmt.setString(4, cfg.getComponent());
			
			num = updateStmt.executeUpdate();

			logger.log("ConfigurationDao::update updated " + num + " rows");
		
		} catch (SQLException se){

			logger.exception(se);
		}

		logger.log(" ConfigurationDao::update leaving");

		return num;
    	
    }
    
    protected int delete(Configuration cfg)
    {
    	
    	int num=0;

    	
    	logger.log("ConfigurationDao::delete called for " + cfg);
    	

		try(    Connection conn = datasource.getConnection();
				PreparedStatement deleteStmt = conn.prepareStatement(deleteSql	)) {

			deleteStmt.setString(1, cfg.getParameter());
			deleteStmt.setString(2, cfg.getDomain());
			deleteStmt.setString(3, cfg.getComponent());
			
			num = deleteStmt.executeUpdate();

			logger.log("ConfigurationDao::delete deletd num rows");
		
		} catch (SQLException se){

			logger.exception(se);
		}

		logger.log(" ConfigurationDao::delete leaving");

		return num;
    	
    }
    
    /**
     * Fills the given object in place and returns it. If no row matches, it comes back with only
     * its key fields set. If more than one row matches, the method returns null.
     */
    protected Configuration  read(Configuration cfg)
    {
    	

    	logger.log("ConfigurationDao::read called for " + cfg);
    	
		try(    Connection conn = datasource.getConnection();
				PreparedStatement readStmt = conn.prepareStatement(readSql)) {

			readStmt.setString(1, cfg.getParameter());
			readStmt.setString(2, cfg.getDomain());
			readStmt.setString(3, cfg.getComponent());
			
			
			// The inner try closes the ResultSet before the statement and connection are released.
			try ( ResultSet rs = readStmt.executeQuery();){
				

				// Acts as an if: it copies the first row and breaks.
				while (rs.next()) {
					
					logger.debug("ConfigurationDao::read fetching first row");
					
					cfg.setDataType(rs.getShort("dataType"));
					cfg.setValue(rs.getString("value"));
					cfg.setDescription(rs.getString("description"));
					cfg.setDefaultValue(rs.getString("defaultValue"));
					cfg.setStatus(rs.getShort("status"));
					// Each timestamp is carried over as epoch milliseconds into java.sql.Date.
					cfg.setEffectiveTime(new Date(rs.getTimestamp("effectiveTime").getTime()));
					cfg.setExpirationTime(new Date(rs.getTimestamp("expirationTime").getTime()));
					cfg.setCreationTime(new Date(rs.getTimestamp("creationTime").getTime()));
					cfg.setUpdatedTime(new Date(rs.getTimestamp("updatedTime").getTime()));
					
					break;
				}
					
				// More than one matching row is treated as an error
				while (rs.next()) {
					logger.error("ConfigurationDao::read returning multiple rows");
					cfg =  null;
					break;
				}
				
				
			} catch (SQLException se){

				// Read errors are logged, and the object is returned as far as it was filled.
				logger.exception(se);
			}
			
		} catch (SQLException se){

			logger.exception(se);
		}

		logger.log(" ConfigurationDao::read leaving");

		return cfg;
    	
    }
    

	/**
	 * Builds a new pool on each call and replaces any earlier one.
	 */
	public void initDataSource() throws Exception{
		
		PoolProperties p = new PoolProperties();
        p.setUrl(dbUrl);
        p.setDriverClassName(dbDriver);
        p.setUsername(dbUsername);
        p.setPassword(dbPassword);
        p.setJmxEnabled(true);
        p.setTestWhileIdle(false);
        // Each borrowed connection is checked with SELECT 1, at most once every 30000 ms per
        // connection.
        p.setTestOnBorrow(true);
        p.setValidationQuery("SELECT 1");
        p.setTestOnReturn(false);
        p.setValidationInterval(30000);
        p.setTimeBetweenEvictionRunsMillis(30000);
        // Ten connections are opened up front and kept idle. When all ten are in use, a borrow
        // waits up to 10000 ms.
        p.setMaxActive(10);
        p.setInitialSize(10);
        p.setMaxWait(10000);
        // A connection held longer than 60 seconds is reclaimed and logged.
        p.setRemoveAbandonedTimeout(60);
        p.setMinEvictableIdleTimeMillis(30000);
        p.setMinIdle(10);
        p.setLogAbandoned(true);
        p.setRemoveAbandoned(true);
        // StatementFinalizer closes statements that are still open when a connection is returned.
        p.setJdbcInterceptors("org.apache.tomcat.jdbc.pool.interceptor.ConnectionState;"+ "org.apache.tomcat.jdbc.pool.interceptor.StatementFinalizer");
        datasource = new DataSource();
        datasource.setPoolProperties(p);
        
    }

	
	/**
	 * Writes one sample row. initialize must come before create, and create is called directly,
	 * with no update attempted first.
	 */
	public static void main(String []args) throws IOException{
		try {
			ConfigurationDao dao = new ConfigurationDao();
			Configuration cfg = new Configuration();
			cfg.setParameter("Param1");
			cfg.setDataType((short) 0);
			cfg.setValue("Value1");
			cfg.setDescription("description1");
			cfg.setDefaultValue("defaultValue1");
			cfg.setDomain("domain1");
			cfg.setComponent("component1");
		
			dao.initialize();
			
			dao.create(cfg);
			
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}

	}

}
