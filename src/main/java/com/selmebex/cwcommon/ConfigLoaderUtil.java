/*
 * Loads a fixed set of configuration entries into the configuration store. It builds one string of
 * records separated by ';', with each record made of seven comma-separated fields. Each record
 * becomes a Configuration object, which is handed to the singleton ConfigurationMgr to update the
 * matching row or insert a new one. The manager is fetched before any record is parsed, so the
 * database pool exists before the first save. One catch wraps the whole loop, so a bad record
 * stops the loading of every record after it.
 */
package com.selmebex.cwcommon;

import java.io.IOException;

public class ConfigLoaderUtil {

	public ConfigLoaderUtil(){}	
	/**
	 * Runs once from the command line; it takes no arguments and reads no files.
	 */
	public static void main(String []args) throws IOException{
		
		// Called outside the try, so a failure while building the manager's data access pool ends
		// main instead of reaching the catch below.
		ConfigurationMgr cfgMgr = ConfigurationMgr.getInstance();
		try {
			// These three values are joined into the jdbc.* records of the KeyMgr, sigMgr and kit
			// components, so one edit here changes all three.
			String jdbc_url = "jdbc:mysql://configdb.example:3306/cwcrypt";
			String jdbc_username = "sample_user";
			String jdbc_password = "<DB_PASSWORD>";

			// Entries are separated by ';', each as parameter,dataType,value,defaultValue,domain,component,description
			String configParams = "cwLog,0,C:/sb_wspc/Logs/SpringService.txt,C:/sb_wspc/Logs/SpringService.txt,SelmeBex,hawk,Spark Data Store containing STATS values;"
					+"cwLogScanIntervalMins,1,30,30,SelmeBex,hawk, Data Collection Interval, Average Request rate in this interval is used for anomaly analysis.;" 
					+"logRecordDateFormat,0,yyyy-MM-dd HH:mm:ss.S,yyyy-MM-dd HH:mm:ss.S,SelmeBex,hawk, Data Format in all the data files;"
					+"riskAnalyzerLambda,1,0.9,0.9,SelmeBex,hawk, Lambda used in Risk Analyzer Gamma Distribution Function;"
					+"app_name,0,CwHawk,CwHawk,SelmeBex,hawk, Application Name used in Spark Session;"
					+"feature_file,0,hdfs/CWHAWK_FEATURE_DATA,hdfs/CWHAWK_FEATURE_DATA,SelmeBex,hawk, Hadoop file name for Request Rate Data;" 
					+"feature_hod_stats_file,0,hdfs/CWHAWK_FEATURE_HOD_STATS,hdfs/CWHAWK_FEATURE_HOD_STATS,SelmeBex,hawk,Hadoop file name for Hour of the Day stats;"
					+"feature_dow_stats_file,0,hdfs/CWHAWK_FEATURE_DOW_STATS,hdfs/CWHAWK_FEATURE_DOW_STATS,SelmeBex,hawk,Hadoop file name for Day Of the Week stats;"  
					+"feature_list_file,0,hdfs/CWHAWK_FEATURE_LIST,hdfs/CWHAWK_FEATURE_LIST,SelmeBex,hawk, Hadoop file name for List of Feature Names;" 
					+"feature_noise_times_file,0,hdfs/CWHAWK_FEATURE_NOISE_TIMES,hdfs/CWHAWK_FEATURE_NOISE_TIMES,SelmeBex,hawk, Hadoop file name for Noise Time stamps to be excluded in analysis;"
					+"outlierSigma,1,4,4,SelmeBex,hawk, Hadoop file name for Request Rate Data;"
					
					+"jdbc.driver,0,com.mysql.jdbc.Driver,com.mysql.jdbc.Driver,SelmeBex,KeyMgr, JDBC Driver class for CW Internal Key Manager database ;"
					+ "jdbc.url,0," + jdbc_url + "," + jdbc_url + ",SelmeBex,KeyMgr, JDBC URL for CW Internal Key Manager database ;"
					+ "jdbc.username,0," + jdbc_username + "," + jdbc_username + ",SelmeBex,KeyMgr,JDBC login user name for the CW Internal Key Manager database ;"
					+ "jdbc.password,2," + jdbc_password + "," + jdbc_password + ",SelmeBex,KeyMgr, JDBC  login password class for CW Internal Key Manager database;"
					
					+ "pkcs11.pkcs11CfgPath,0,C:/SoftHSM2/etc/softhsm.cfg,C:/SoftHSM2/etc/softhsm.cfg,SelmeBex,kmi, PKCS Configuration file;" 
					+ "pkcs11.ksmUserPin,2,<KSM_USER_PIN>,<KSM_USER_PIN>,SelmeBex,kmi,PKCS KSM Pin;"
					+ "pkcs11.instanceLabel,0,PKCS11,PKCS11,SelmeBex,kmi,PKCS KSM instance;"
					+ "pkcs11.keyAlias,0,CwTest,CwTest,SelmeBex,kmi,PKCS key alias;"
					+ "pkcs11.cryptVector,0,0123456789012345,0123456789012345,SelmeBex,kmi, PKCS crypt vector used for encrypting the PIN;"
					
					+ "jdbc.driver,0,com.mysql.jdbc.Driver,com.mysql.jdbc.Driver,SelmeBex,sigMgr, JDBC Driver class for SIG Manager database ;"
					+ "jdbc.url,0," + jdbc_url + "," + jdbc_url + ",SelmeBex,sigMgr, JDBC URL for SIG Manager database ;"
					+ "jdbc.username,0," + jdbc_username + "," + jdbc_username + ",SelmeBex,sigMgr,JDBC login user name for the SIG Manager database ;"
					+ "jdbc.password,2," + jdbc_password + "," + jdbc_password + ",SelmeBex,sigMgr, JDBC  login password class for SIG Manager database ;"
					
					+ "aws.keyARN,2,<AWS_KMS_KEY_ARN>,default,SelmeBex,kmi,AWS Key Manager Interface Amazon Resource Name;"
					+ "aws.accessKeyId,2,<AWS_ACCESS_KEY_ID>,default,SelmeBex,kmi,AWS Key Manager Access Id;"
					+ "aws.secretAccessKey,2,<AWS_SECRET_ACCESS_KEY>,default,SelmeBex,kmi,AWS Key Manager Secreyt Access Key;"
				
					+"jdbc.driver,0,com.mysql.jdbc.Driver,com.mysql.jdbc.Driver,SelmeBex,kit, JDBC Driver class for kit database ;"
					+ "jdbc.url,0," + jdbc_url + "," + jdbc_url + ",SelmeBex,kit, JDBC URL for kit database ;"
					+ "jdbc.username,0," + jdbc_username + "," + jdbc_username + ",SelmeBex,kit,JDBC login user name for the kit database ;"
					+ "jdbc.password,2," + jdbc_password + "," + jdbc_password + ",SelmeBex,kit, JDBC  login password class for kit database" ;

			
			// The last record has no trailing ';', and split drops trailing empty strings anyway,
			// so no empty record is produced. No field may contain ';'.
			String[] params = configParams.split(";");
			
			for (int j = 0; j < params.length; j++) {

				
				// Printed before parsing, so when a record fails, it is the last line shown.
				System.out.println("Loading Configuration : " + params[j]);
				// At most seven fields, so a description holding a comma, as in
				// cwLogScanIntervalMins, keeps it.
				String[] fields = params[j].split(",", 7);
				
				// A new object is built for each record because saveConfiguration may rewrite the
				// value in place.
				Configuration cfg = new Configuration();
				
				cfg.setParameter(fields[0].trim());
				// A non-numeric type field throws NumberFormatException here, which the outer
				// catch reports, and the remaining records are skipped.
				cfg.setDataType(Short.parseShort(fields[1].trim()));
				// Trimming removes the spaces around the commas; for example, " Application Name
				// used in Spark Session" is stored without its leading space.
				cfg.setValue(fields[2].trim());
				cfg.setDefaultValue(fields[3].trim());
				cfg.setDomain(fields[4].trim());
				cfg.setComponent(fields[5].trim());
				// A record with fewer than seven fields throws ArrayIndexOutOfBoundsException at
				// this index.
				cfg.setDescription(fields[6].trim());
				
				// The key is parameter, domain and component, so jdbc.url under KeyMgr and
				// jdbc.url under kit are separate rows. Rerunning the loader updates existing rows
				// rather than adding new ones.
				cfgMgr.saveConfiguration(cfg);
			}			
			
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}

	}

}
