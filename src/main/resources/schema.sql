-- Database, user and tables of the spam filter; safe to run twice.
-- As root: mariadb -u root < src/main/resources/schema.sql
CREATE DATABASE IF NOT EXISTS test;
-- JDBC reaches "localhost" over TCP, which a server with skip-name-resolve sees as 127.0.0.1 or ::1
CREATE USER IF NOT EXISTS 'filter'@'localhost' IDENTIFIED BY 'filter';
CREATE USER IF NOT EXISTS 'filter'@'127.0.0.1' IDENTIFIED BY 'filter';
CREATE USER IF NOT EXISTS 'filter'@'::1' IDENTIFIED BY 'filter';
GRANT ALL PRIVILEGES ON test.* TO 'filter'@'localhost', 'filter'@'127.0.0.1', 'filter'@'::1';
USE test;
-- the binary collation keeps "Fli4l" and "fli4l" two tokens
CREATE TABLE IF NOT EXISTS bayesfilter (
	token VARCHAR(255) CHARACTER SET utf8mb4 COLLATE utf8mb4_bin NOT NULL PRIMARY KEY,
	spam INT NOT NULL DEFAULT 0,
	ham INT NOT NULL DEFAULT 0
);
-- one row: the number of spam and ham texts trained, added here unless it is there
CREATE TABLE IF NOT EXISTS bayes_counts (
	spam INT NOT NULL DEFAULT 0,
	ham INT NOT NULL DEFAULT 0
);
INSERT INTO bayes_counts SELECT 0, 0 FROM DUAL WHERE NOT EXISTS (SELECT * FROM bayes_counts);
