-- The host's database, for embedded Apache Derby: NavHost runs it on a new database, each
-- statement ending at a semicolon. Users.Type 0 is the teacher. Users.Password is the password's
-- fingerprint, null for a student's permissive password.
CREATE TABLE Users (
	UserID INTEGER NOT NULL PRIMARY KEY,
	UserName VARCHAR(64) NOT NULL,
	Type SMALLINT NOT NULL,
	Password VARCHAR(64),
	FirstName VARCHAR(64),
	LastName VARCHAR(64),
	SchoolStudentID VARCHAR(64),
	Deleted TIMESTAMP
);
CREATE TABLE ClassPeriods (
	ClassPeriodID INTEGER NOT NULL PRIMARY KEY,
	Name VARCHAR(128) NOT NULL,
	Deleted TIMESTAMP
);
CREATE TABLE ClassPeriodUsers (
	ClassPeriodID_FK INTEGER NOT NULL REFERENCES ClassPeriods,
	UserID_FK INTEGER NOT NULL REFERENCES Users,
	PRIMARY KEY (ClassPeriodID_FK, UserID_FK)
);
CREATE TABLE ClassSessions (
	ClassSessionID INTEGER NOT NULL PRIMARY KEY,
	ClassPeriodID_FK INTEGER NOT NULL REFERENCES ClassPeriods,
	Start TIMESTAMP NOT NULL
);
CREATE TABLE ClassEvents (
	ClassEventID INTEGER NOT NULL PRIMARY KEY,
	ClassSessionID_FK INTEGER NOT NULL REFERENCES ClassSessions,
	RelatedEventID_FK INTEGER REFERENCES ClassEvents,
	EventType CHAR(2) NOT NULL,
	PrimaryResourceName VARCHAR(255),
	PortfolioName VARCHAR(255),
	Start TIMESTAMP,
	Points DOUBLE,
	Status INTEGER,
	Deleted TIMESTAMP
);
CREATE TABLE Resources (
	ResourceID INTEGER NOT NULL PRIMARY KEY,
	MD5 CHAR(32) NOT NULL,
	Size BIGINT NOT NULL
);
CREATE TABLE EventUsers (
	EventUserID INTEGER NOT NULL PRIMARY KEY,
	ClassEventID_FK INTEGER NOT NULL REFERENCES ClassEvents,
	UserID_FK INTEGER NOT NULL REFERENCES Users,
	SubmittedResourceID_FK INTEGER REFERENCES Resources,
	SubmittedResourceName VARCHAR(255),
	Points DOUBLE,
	Status INTEGER,
	Updated TIMESTAMP,
	Deleted TIMESTAMP,
	OverriddenScore DOUBLE
);
CREATE TABLE ClassSections (
	ClassSectionID INTEGER NOT NULL PRIMARY KEY,
	ClassSectionName VARCHAR(128) NOT NULL
);
CREATE TABLE Version (
	Major INTEGER NOT NULL,
	Minor INTEGER NOT NULL,
	Patch INTEGER NOT NULL,
	Build INTEGER NOT NULL,
	Updated TIMESTAMP NOT NULL
);
