/*
 * Plain holder for one configuration entry: the strings that key and describe it, two short codes
 * for its data type and status, and four java.sql.Date timestamps, each with a getter and a setter
 * that store the argument unchecked. Nothing is set by the constructor, so fields stay null or 0
 * until their setters run, and toString prints only the key fields and the two codes.
 */
package com.selmebex.cwcommon;

import java.sql.Date;

/**
 * One row of the cwconfig table, keyed by parameter, domain and component.
 */
public class Configuration {

	/**
	 * Data type of values that are stored encrypted and handed back decrypted.
	 */
	public static final short CONFIGURATION_TYPE_PASSWORD = 2;

	private String parameter;
	private String value;
	private String description;
	private String defaultValue;
	private String domain;
	private String component;
	/**
	 * Compared with CONFIGURATION_TYPE_PASSWORD (2) to pick out encrypted values;
	 * ConfigurationStoreTest saves password entries with 2 and a plain one with 1.
	 */
	private short dataType;
	/**
	 * ConfigurationStoreTest expects 1 after a save and 0 after archiveConfiguration, while the
	 * row can still be read back.
	 */
	private short status;
	/**
	 * The four dates default to null; ConfigurationStoreTest expects each to be non-null on a row
	 * read back after a save.
	 */
	private Date effectiveTime;
	private Date expirationTime;
	private Date creationTime;
	private Date updatedTime;

	public String getParameter() {
		return parameter;
	}
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDefaultValue() {
		return defaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getComponent() {
		return component;
	}
	public void setComponent(String component) {
		this.component = component;
	}
	public short getDataType() {
		return dataType;
	}
	public void setDataType(short dataType) {
		this.dataType = dataType;
	}
	public short getStatus() {
		return status;
	}
	public void setStatus(short status) {
		this.status = status;
	}
	public Date getEffectiveTime() {
		return effectiveTime;
	}
	public void setEffectiveTime(Date effectiveTime) {
		this.effectiveTime = effectiveTime;
	}
	public Date getExpirationTime() {
		return expirationTime;
	}
	public void setExpirationTime(Date expirationTime) {
		this.expirationTime = expirationTime;
	}
	public Date getCreationTime() {
		return creationTime;
	}
	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}
	public Date getUpdatedTime() {
		return updatedTime;
	}
	public void setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
	}

	/**
	 * Description, default value and dates are also left out, and null fields print as "null"; for
	 * example parameter pin, domain D, component c, type 2 and status 1 give " parameter:pin
	 * domain:D component:c dataType:2 status:1;".
	 */
	@Override
	public String toString() {
		// The value is left out, since it may hold a password.
		return " parameter:" + parameter + " domain:" + domain + " component:" + component
				+ " dataType:" + dataType + " status:" + status + ";";
	}
}
