#!/usr/bin/env bash
# Installs MariaDB when it is missing, starts it, and creates the cwcrypt database, the user of
# CwCommon.properties and the cwconfig table. Running it again does no harm.
set -euo pipefail
cd "$(dirname "$0")/.."
props=src/main/resources/com/selmebex/cwcommon/CwCommon.properties
prop() { sed -n "s/^$1=//p" "$props"; }
user=$(prop jdbc.username)
password=$(prop jdbc.password)

if ! command -v mariadb >/dev/null || ! [ -x /usr/sbin/mariadbd ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start

mariadb -u root <<SQL
CREATE DATABASE IF NOT EXISTS cwcrypt;
CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
GRANT ALL PRIVILEGES ON cwcrypt.* TO '$user'@'localhost';
SQL
mariadb -u root cwcrypt < src/main/resources/cwconfig.sql
