-- The database udsoftj2 of the lab program: its 19 tables and the rows it needs before first use.
-- Needs lower_case_table_names=1, utf8mb4 and no ANSI_QUOTES.
CREATE DATABASE IF NOT EXISTS udsoftj2 CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
USE udsoftj2;

CREATE TABLE demostatus (
  demoStatus CHAR(1) NOT NULL,
  date       DATE NULL
);
CREATE TABLE settingsmaster (
  settingField VARCHAR(50)  NOT NULL,
  settingValue VARCHAR(255) NULL,
  panelName    VARCHAR(50)  NULL
);
CREATE TABLE regsequential (
  regSequentialSerialNo  INT NOT NULL,
  registrationSequential INT NOT NULL
);
CREATE TABLE admsequential (
  admissionSequential INT NOT NULL
);
CREATE TABLE investerrorlog (
  investErrorLogID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  date DATE NULL,
  log  TEXT NULL
);
CREATE TABLE employeemaster (
  employeeID           INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  employeeFirstName    VARCHAR(100) NULL,
  employeeMiddleName   VARCHAR(100) NULL,
  employeeLastName     VARCHAR(100) NULL,
  empFullName          VARCHAR(255) NULL,
  employeeAddress      VARCHAR(255) NULL,
  employeeArea         VARCHAR(100) NULL,
  employeeQual         VARCHAR(100) NULL,
  employeeDept         VARCHAR(50)  NULL,
  employeePost         VARCHAR(50)  NULL,
  mobile               VARCHAR(20)  NULL,
  employeeActiveStatus CHAR(1)      NOT NULL DEFAULT 'Y',
  userName             VARCHAR(50)  NULL,
  password             VARCHAR(100) NULL
);
CREATE TABLE accessmaster (
  employeeID INT         NOT NULL,
  department VARCHAR(30) NOT NULL
);
CREATE TABLE accessrolemaster (
  accessRoleID     INT         NULL,
  panelName        VARCHAR(50) NOT NULL,
  FrontDesk        CHAR(1) NOT NULL DEFAULT 'N',
  reporting        CHAR(1) NOT NULL DEFAULT 'N',
  investMaster     CHAR(1) NOT NULL DEFAULT 'N',
  subAdmin         CHAR(1) NOT NULL DEFAULT 'N',
  Billing          CHAR(1) NOT NULL DEFAULT 'N',
  FrontDeskBilling CHAR(1) NOT NULL DEFAULT 'N',
  Accounts         CHAR(1) NOT NULL DEFAULT 'N',
  admin            CHAR(1) NOT NULL DEFAULT 'N',
  super            CHAR(1) NOT NULL DEFAULT 'N'
);
CREATE TABLE patientmaster (
  patientSerialNo INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  reg_id      VARCHAR(20)  NOT NULL,
  firstName   VARCHAR(100) NULL,
  middleName  VARCHAR(100) NULL,
  lastName    VARCHAR(100) NULL,
  DOB         VARCHAR(10)  NULL,      -- birth year
  gender      VARCHAR(10)  NULL,
  address     VARCHAR(255) NULL,
  fullName    VARCHAR(255) NULL,
  mobile      VARCHAR(20)  NULL,
  email       VARCHAR(150) NULL,
  Nationality VARCHAR(50)  NULL
);
CREATE TABLE investmaster (
  investSerialID     INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  investigationID    INT NULL,          -- keep equal to investSerialID
  HIPAAID            VARCHAR(20)  NULL,
  investName         VARCHAR(255) NULL,
  investCost         INT NULL,
  investCategory     VARCHAR(50)  NULL,
  investSubCategory  VARCHAR(100) NULL,
  investReportTag    VARCHAR(50)  NULL,
  investNormalReport MEDIUMTEXT   NULL
);
CREATE TABLE investnormalreportmaster (
  investNormalReportMasterID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  investigationID    INT NULL,
  consultantID       VARCHAR(10) NULL,
  investNormalReport MEDIUMTEXT NULL
);
CREATE TABLE investsubheading (
  subHeadingSerialID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  investigationID INT NULL,
  code            VARCHAR(20)  NULL,
  paraStart       VARCHAR(20)  NULL,
  paraEnd         VARCHAR(20)  NULL,
  para            MEDIUMTEXT   NULL,
  paraType        VARCHAR(20)  NULL,
  consultantID    VARCHAR(10)  NULL,
  subHeadingName  VARCHAR(100) NULL
);
CREATE TABLE investreferralmaster (
  investReferralMasterID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  referralDrName    VARCHAR(150) NULL,
  referralDrQual    VARCHAR(100) NULL,
  referralDrMobile1 VARCHAR(20)  NULL,
  referralAddress   VARCHAR(255) NULL,
  referralArea      VARCHAR(100) NULL,
  referralDrComm    INT NULL
);
CREATE TABLE investconsultantmaster (
  investConsultantMasterID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  consName          VARCHAR(150) NULL,
  consQual          VARCHAR(100) NULL,
  consMobile1       VARCHAR(20)  NULL,
  consultantAddress VARCHAR(255) NULL,
  consultantArea    VARCHAR(100) NULL
);
CREATE TABLE investbilling (
  investBillingID    INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  billNumber         VARCHAR(20)  NULL,
  billSerialNumber   INT NULL,
  registration_id    VARCHAR(20)  NULL,
  admission_id       VARCHAR(20)  NULL,
  patientName        VARCHAR(255) NULL,
  patientType        VARCHAR(30)  NULL,
  date               DATE NULL,
  time               VARCHAR(20)  NULL,   -- 'HH:mm a'
  referredBy         VARCHAR(150) NULL,
  referralID         INT NULL,
  consultantName     VARCHAR(150) NULL,
  consultantID       INT NULL,
  listOfInvest       TEXT NULL,
  investListWithCost TEXT NULL,
  grossAmount        INT NULL,
  finalReduction     VARCHAR(10) NULL,    -- '' possible
  nettAmount         INT NULL,
  referralCommission INT NULL,
  consultantAmount   INT NULL
);
CREATE TABLE investpatientpayment (
  investPatientPaymentID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  investBillingID INT NULL,
  registration_id VARCHAR(20)  NULL,
  admission_id    VARCHAR(20)  NULL,
  patientID       VARCHAR(20)  NULL,
  patientName     VARCHAR(255) NULL,
  patientType     VARCHAR(30)  NULL,
  date            VARCHAR(10)  NULL,      -- 'yyyy-MM-dd' or ''
  time            VARCHAR(20)  NULL,
  mode            VARCHAR(30)  NULL,
  chqNumber       VARCHAR(30)  NULL,
  paymentAmount   INT NULL
);
CREATE TABLE investpatientreport2 (
  investPatientReportID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  investBillingID INT NULL,
  reg_id          VARCHAR(20)  NULL,
  adm_id          VARCHAR(20)  NULL,
  investigationID INT NULL,               -- = investmaster.investSerialID
  docxFilePath    VARCHAR(255) NULL DEFAULT NULL,
  pdfFilePath     VARCHAR(255) NULL DEFAULT NULL
);
CREATE TABLE investpatientreportimages (
  investPatientReportImagesID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  reg_id                VARCHAR(20)  NULL,
  adm_id                VARCHAR(20)  NULL,
  investPatientReportID INT NULL,
  imgPath               VARCHAR(500) NULL,
  sendThisImageMail     VARCHAR(10)  NULL
);
CREATE TABLE investcommrecord (
  investCommRecordID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  investBillingID  INT NULL,
  investReferralID INT NULL,
  date             DATE NULL,
  amount           INT NULL
);

-- rows needed before first use
INSERT INTO demostatus (demoStatus, date) VALUES ('Y', NULL);
INSERT INTO settingsmaster (settingField, settingValue, panelName) VALUES
  ('PanelColor', '#00008B', 'JPatientNotesFrame'),
  ('SendWhatsToOtherMobile', 'N', NULL),
  ('LimitWhatsMessageToOne', '1', NULL),
  ('OwnerEmailID', 'owner@localhost', NULL),
  ('OwnerEmailPassword', 'owner', NULL),
  ('SmtpHost', '127.0.0.1', NULL),
  ('SmtpPort', '3025', NULL),
  ('WatiApiEndpoint', 'http://127.0.0.1:8089', NULL),
  ('WatiAccessToken', 'local-token', NULL),
  ('CloudStorageURL', 'http://127.0.0.1:8089/storage', NULL);
INSERT INTO regsequential (regSequentialSerialNo, registrationSequential) VALUES (1, 0);
INSERT INTO admsequential (admissionSequential) VALUES (0);
-- the first login, admin / admin (the password kept as its PBKDF2 hash); change it under Settings > Access
INSERT INTO employeemaster (employeeID, employeeFirstName, employeeMiddleName, employeeLastName,
  empFullName, employeeDept, employeeActiveStatus, userName, password)
  VALUES (1, 'System', '', 'Admin', 'System Admin', 'admin', 'Y', 'admin',
  'pbkdf2$310000$2d6n59bw9v/bOqg/KXDLcw==$wHH1eDMu0QBT8GaJDO8n6DOQt7HO4Cg0vuwex7KOuKk=');
INSERT INTO accessmaster (employeeID, department) VALUES (1, 'admin');
INSERT INTO accessrolemaster (accessRoleID, panelName, admin, super) VALUES
  (1,'mdHomeoPanel','W','W'), (2,'taskReporting','W','W'), (3,'masterInvestigation','W','W'),
  (4,'panelThisSubHeading','W','W'), (5,'masterAssociates','W','W'), (6,'misAccountsBooks','W','W'),
  (7,'misAccountBalPymt','W','W'), (8,'misCommAccruals','W','W'), (9,'profilesEmployee','W','W'),
  (10,'profilesAccess','W','W'), (11,'SendMailPanel','W','W');
-- first master data, so that billing and new investigations have a referrer, a consultant and the categories USG and PATHOLOGY
INSERT INTO investreferralmaster (referralDrName, referralDrComm) VALUES ('Self', 0);
INSERT INTO investconsultantmaster (consName) VALUES ('In-house');
INSERT INTO investmaster (investSerialID, investigationID, HIPAAID, investName, investCost, investCategory, investSubCategory, investReportTag)
  VALUES (1, 1, '1', 'USG Abdomen', 800, 'USG', 'Abdomen', 'USGABD'), (2, 2, '2', 'CBC', 300, 'PATHOLOGY', 'Blood', 'CBC');
-- the normal report of USG Abdomen for Add Para, as New Investigation saves it
INSERT INTO investnormalreportmaster (investigationID, consultantID, investNormalReport)
  VALUES (1, '1', 'Liver: <liver>normal in size and echotexture.</liver> Spleen, pancreas and kidneys normal.');
-- every payment carries the patient and admission of its bill, whichever screen took it, so that
-- the views that sum payments by registration_id and those that sum them by patientID agree
CREATE TRIGGER investpatientpayment_patient BEFORE INSERT ON investpatientpayment FOR EACH ROW
  SET NEW.registration_id = (SELECT registration_id FROM investbilling WHERE investBillingID = NEW.investBillingID),
      NEW.admission_id = (SELECT admission_id FROM investbilling WHERE investBillingID = NEW.investBillingID),
      NEW.patientID = NEW.registration_id;
