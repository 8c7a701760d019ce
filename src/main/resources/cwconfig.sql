-- The configuration store's table, as ConfigurationDao reads and writes it.
CREATE TABLE IF NOT EXISTS cwconfig (
	id             INT AUTO_INCREMENT PRIMARY KEY,
	parameter      VARCHAR(255) NOT NULL,
	value          VARCHAR(2048),
	description    VARCHAR(1024),
	defaultValue   VARCHAR(2048),
	domain         VARCHAR(255) NOT NULL,
	component      VARCHAR(255) NOT NULL,
	status         SMALLINT NOT NULL,
	dataType       SMALLINT NOT NULL,
	effectiveTime  DATETIME,
	expirationTime DATETIME,
	creationTime   DATETIME,
	updatedTime    DATETIME
);
